/*
 * Drives zWebViewActivity's watch timer. Each run reschedules itself one second later until the
 * activity's destroyed flag is set. While not paused, it counts watchedSeconds down, advances
 * timerProgress and rewrites loadingText. At zero it swaps the bypass card for the thumbnail and
 * shows a result text chosen by campaign.type. For types 2, 3 and 5 it also sets destroyed, copies
 * the reward into coins and calls recordPayment.
 */
package vn.zalnorio.a1000subs;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

public final class CountdownRunnable implements Runnable {

    public final zWebViewActivity activity;

    public CountdownRunnable(zWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        Runnable next;

        if (!this.activity.destroyed) {

            next = new CountdownRunnable(this.activity);
            // The next run is posted before the pause check, so a paused activity keeps ticking
            // without counting down. Only destroyed ends the chain. The Handler binds to the
            // current thread's looper.
            new Handler().postDelayed(next, 1000L);

            if (!this.activity.paused) {

                if (this.activity.watchedSeconds > 0L) {
                    this.activity.watchedSeconds--;
                    // Progress is max minus the seconds left. For example, a max of 30 with 12
                    // left shows 18.
                    this.activity.timerProgress.setProgress((int) (this.activity.timerProgress.getMax() - this.activity.watchedSeconds));
                }

                // Checked after the decrement, so the tick that reaches zero also swaps the views.
                // Every later tick repeats the swap.
                if (this.activity.watchedSeconds == 0L) {
                    this.activity.bypassCard.setVisibility(View.GONE);
                    this.activity.thumbnailView.setVisibility(View.VISIBLE);
                }

                if (this.activity.watchedSeconds > 0L) {
                    this.activity.loadingText.setText(String.valueOf(this.activity.watchedSeconds) + " " + this.activity.getApplicationContext()
                            .getResources()
                            .getString(R.string.ads_waching) + ", +" + this.activity.campaign.reward + this.activity.getString(R.string.coins));
                } else {
                    this.activity.titleView.setText("Done!");

                    // Types 0, 1 and 4 only change the text and leave destroyed false, so the
                    // chain keeps firing and rewriting the done text every second.
                    if (this.activity.campaign.type == 0L) {

                        this.activity.loadingText.setText(this.activity.getResources().getString(R.string.ads_viewed) + ", +" + this.activity.campaign.reward + this.activity.getString(R.string.coins));
                        this.activity.loadingText.setTextColor(Color.GREEN);

                    } else if (this.activity.campaign.type == 1L) {

                        this.activity.loadingText.setText(this.activity.getResources().getString(R.string.ads_clicked_link) + ", +" + this.activity.campaign.reward + this.activity.getString(R.string.coins));
                        this.activity.loadingText.setTextColor(Color.YELLOW);
                    } else if (this.activity.campaign.type == 2L) {

                        this.activity.loadingText.setText(this.activity.getResources().getString(R.string.subscribed) + ", +" + this.activity.campaign.reward + this.activity.getString(R.string.coins));
                        this.activity.loadingText.setTextColor(Color.WHITE);

                        // The next run is already posted. It sees this flag and ends the chain, so
                        // payment is recorded once per countdown.
                        this.activity.destroyed = true;
                        this.activity.coins = (int) this.activity.campaign.reward;

                        this.activity.recordPayment("", false);

                    } else if (this.activity.campaign.type == 3L) {

                        this.activity.loadingText.setText(this.activity.getResources().getString(R.string.subscribed) + ", +" + this.activity.campaign.reward + this.activity.getString(R.string.coins));

                        this.activity.destroyed = true;
                        this.activity.loadingText.setTextColor(Color.GREEN);
                        this.activity.coins = (int) this.activity.campaign.reward;

                        this.activity.recordPayment("", false);

                    } else if (this.activity.campaign.type == 5L) {

                        this.activity.loadingText.setText(this.activity.getResources().getString(R.string.subscribed) + ", +" + this.activity.campaign.reward + this.activity.getString(R.string.coins));

                        this.activity.destroyed = true;
                        this.activity.loadingText.setTextColor(Color.GREEN);
                        this.activity.coins = (int) this.activity.campaign.reward;

                        this.activity.recordPayment("", false);

                    } else if (this.activity.campaign.type == 4L) {

                        this.activity.loadingText.setText(this.activity.getResources().getString(R.string.view_auto_result) + ", +" + this.activity.campaign.reward + this.activity.getString(R.string.coins));
                    }
                }
            }
        }
    }
}

/*
 * Drives two repeating timers for zWebViewActivity through Handler.postDelayed. Mode 0 replays an
 * alpha animation on the info link every 5 seconds until destroyed is set. Mode 1 ticks once a
 * second: unless stopped, it decrements duration, advances the progress bar and updates the status
 * text. When duration reaches zero, it swaps the card for the image and shows Done!; for types 2,
 * 3 and 5 it also grants the reward and ends the loop by setting activityDestroyed.
 */
package app.callbacks;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.zWebViewActivity;

public final class CountdownRunnable implements Runnable {
    public final zWebViewActivity activity;
    public final int mode;

    public CountdownRunnable(zWebViewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {

                Animation alphaAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.alpha);
                this.activity.infoLink.startAnimation(alphaAnimation);
                // Each run schedules a fresh instance, so the chain stops only once destroyed is
                // true, a different flag from the one mode 1 checks.
                if (!this.activity.destroyed) {
                    // new Handler() binds to the calling thread's Looper, so these runnables must
                    // run on a Looper thread such as the main one.
                    new Handler().postDelayed(new CountdownRunnable(this.activity, 0), 5000L);
                }
                return;
            }
            default: {

                // The next tick is posted before any work is done, so even the tick that grants
                // the reward schedules one more run; that run finds activityDestroyed set and
                // stops.
                if (!activity.activityDestroyed) {
                    new Handler().postDelayed(new CountdownRunnable(activity, 1), 1000L);
                    // activityStopped pauses the countdown without ending the chain: ticks keep
                    // arriving but change nothing.
                    if (!activity.activityStopped) {
                        if (activity.duration > 0) {
                            activity.duration--;
                            // Progress is max minus remaining time, so max 60 with duration 45
                            // shows 15.
                            activity.progressBar.setProgress((int) (activity.progressBar.getMax() - activity.duration));
                        }
                        // Types 0, 1 and 4 never set activityDestroyed, so at zero this swap and
                        // the Done text repeat every second.
                        if (activity.duration == 0) {
                            activity.cardView.setVisibility(View.GONE);
                            activity.imageView.setVisibility(View.VISIBLE);
                        }


                        if (activity.duration > 0) {
                            // Shows the remaining seconds, the view_seconds string, then "+reward"
                            // and the coin suffix.
                            String countdownText = String.valueOf(activity.duration) + " " +
                                    activity.getApplicationContext().getResources().getString(R.string.view_seconds) +
                                    ", +" + String.valueOf(activity.campaign.reward) + activity.getString(R.string.txt_coins);
                            activity.statusView.setText(countdownText);
                        } else {
                            activity.titleView.setText("Done!");
                            // Type 0 shows view_mode in green, type 1 view_error in yellow, and
                            // type 4 view_auto_result with no colour change. Unknown types show
                            // only Done!.
                            if (activity.campaign.type == 0) {
                                String resultText = activity.getResources().getString(R.string.view_mode) + ", +" + String.valueOf(activity.campaign.reward) + activity.getString(R.string.txt_coins);
                                activity.statusView.setText(resultText);
                                activity.statusView.setTextColor(Color.GREEN);
                            } else if (activity.campaign.type == 1) {

                                String resultText = activity.getResources().getString(R.string.view_error) + ", +" + String.valueOf(activity.campaign.reward) + activity.getString(R.string.txt_coins);
                                activity.statusView.setText(resultText);


                                activity.statusView.setTextColor(Color.YELLOW);
                            } else if (activity.campaign.type == 2) {

                                String resultText = activity.getResources().getString(R.string.view_valid) + ", +" + String.valueOf(activity.campaign.reward) + activity.getString(R.string.txt_coins);
                                activity.statusView.setText(resultText);
                                activity.statusView.setTextColor(Color.WHITE);
                                // Set before grantReward, so the following tick exits instead of
                                // granting again.
                                activity.activityDestroyed = true;
                                // The long reward is narrowed to int for coins.
                                activity.coins = (int) activity.campaign.reward;
                                activity.grantReward("", false);
                            } else if (activity.campaign.type == 3) {
                                String resultText = activity.getResources().getString(R.string.view_valid) + ", +" + String.valueOf(activity.campaign.reward) + activity.getString(R.string.txt_coins);
                                activity.statusView.setText(resultText);
                                activity.activityDestroyed = true;

                                activity.statusView.setTextColor(Color.GREEN);

                                activity.coins = (int) activity.campaign.reward;
                                activity.grantReward("", false);
                            } else if (activity.campaign.type == 5) {
                                String resultText = activity.getResources().getString(R.string.view_valid) + ", +" + String.valueOf(activity.campaign.reward) + activity.getString(R.string.txt_coins);
                                activity.statusView.setText(resultText);
                                activity.activityDestroyed = true;
                                activity.statusView.setTextColor(Color.GREEN);
                                activity.coins = (int) activity.campaign.reward;

                                activity.grantReward("", false);
                            } else if (activity.campaign.type == 4) {
                                String resultText = activity.getResources().getString(R.string.view_auto_result) + ", +" + String.valueOf(activity.campaign.reward) + activity.getString(R.string.txt_coins);
                                activity.statusView.setText(resultText);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}

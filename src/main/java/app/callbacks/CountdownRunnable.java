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

    public CountdownRunnable(zWebViewActivity activity2, int kind) {
        this.mode = kind;
        this.activity = activity2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {

                Animation OK = AnimationUtils.loadAnimation(this.activity, R.anim.alpha);
                this.activity.infoLink.startAnimation(OK);
                if (!this.activity.destroyed) {
                    new Handler().postDelayed(new CountdownRunnable(this.activity, 0), 5000L);
                }
                return;
            }
            default: {
                zWebViewActivity activity2 = this.activity;

                if (!activity2.activityDestroyed) {
                    new Handler().postDelayed(new CountdownRunnable(activity2, 1), 1000L);
                    if (!activity2.activityStopped) {
                        if (activity2.duration > 0) {
                            activity2.duration--;
                            activity2.progressBar.setProgress((int) (activity2.progressBar.getMax() - activity2.duration));
                        }
                        if (activity2.duration == 0) {
                            activity2.cardView.setVisibility(View.GONE);
                            activity2.imageView.setVisibility(View.VISIBLE);
                        }


                        if (activity2.duration > 0) {
                            String text = String.valueOf(activity2.duration) + " " +
                                    activity2.getApplicationContext().getResources().getString(R.string.view_seconds) +
                                    ", +" + String.valueOf(activity2.campaign.reward) + activity2.getString(R.string.txt_coins);
                            activity2.statusView.setText(text);
                        } else {
                            activity2.titleView.setText("Done!");
                            if (activity2.campaign.type == 0) {
                                String text2 = activity2.getResources().getString(R.string.view_mode) + ", +" + String.valueOf(activity2.campaign.reward) + activity2.getString(R.string.txt_coins);
                                activity2.statusView.setText(text2);
                                activity2.statusView.setTextColor(Color.GREEN);
                            } else if (activity2.campaign.type == 1) {

                                String text33 = activity2.getResources().getString(R.string.view_error) + ", +" + String.valueOf(activity2.campaign.reward) + activity2.getString(R.string.txt_coins);
                                activity2.statusView.setText(text33);


                                activity2.statusView.setTextColor(Color.YELLOW);
                            } else if (activity2.campaign.type == 2) {

                                String text4 = activity2.getResources().getString(R.string.view_valid) + ", +" + String.valueOf(activity2.campaign.reward) + activity2.getString(R.string.txt_coins);
                                activity2.statusView.setText(text4);
                                activity2.statusView.setTextColor(Color.WHITE);
                                activity2.activityDestroyed = true;
                                activity2.coins = (int) activity2.campaign.reward;
                                activity2.grantReward("", false);
                            } else if (activity2.campaign.type == 3) {
                                String text5 = activity2.getResources().getString(R.string.view_valid) + ", +" + String.valueOf(activity2.campaign.reward) + activity2.getString(R.string.txt_coins);
                                activity2.statusView.setText(text5);
                                activity2.activityDestroyed = true;

                                activity2.statusView.setTextColor(Color.GREEN);

                                activity2.coins = (int) activity2.campaign.reward;
                                activity2.grantReward("", false);
                            } else if (activity2.campaign.type == 5) {
                                String text5 = activity2.getResources().getString(R.string.view_valid) + ", +" + String.valueOf(activity2.campaign.reward) + activity2.getString(R.string.txt_coins);
                                activity2.statusView.setText(text5);
                                activity2.activityDestroyed = true;
                                activity2.statusView.setTextColor(Color.GREEN);
                                activity2.coins = (int) activity2.campaign.reward;

                                activity2.grantReward("", false);
                            } else if (activity2.campaign.type == 4) {
                                String text5 = activity2.getResources().getString(R.string.view_auto_result) + ", +" + String.valueOf(activity2.campaign.reward) + activity2.getString(R.string.txt_coins);
                                activity2.statusView.setText(text5);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}

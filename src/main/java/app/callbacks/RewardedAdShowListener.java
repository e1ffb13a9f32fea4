/*
 * Called by the Google Mobile Ads SDK when the user earns the reward. It closes the activity's
 * progress dialog, then asks the same activity to credit the money.
 */
package app.callbacks;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import vn.zalnorio.a1000subs.zMainActivity;

/** Credits the video-ad money once the AdMob rewarded ad started from the main screen has earned it. */
public final class RewardedAdShowListener implements OnUserEarnedRewardListener {
    public final zMainActivity activity;

    public RewardedAdShowListener(zMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The loading dialog shown before the ad is left to this path (the Unity fallback dismisses its own).
        this.activity.progressDialog.dismiss();
        // The crediting itself lives in zMainActivity.addVideoAdMoney.
        this.activity.addVideoAdMoney();
    }
}

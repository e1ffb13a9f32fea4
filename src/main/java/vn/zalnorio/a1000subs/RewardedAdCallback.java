/*
 * Stores the outcome of a rewarded ad load on the owner's activity. A loaded ad replaces
 * rewardedAd, and a failure sets it to null, so code that shows the ad must check for null first.
 */
package vn.zalnorio.a1000subs;

public final class RewardedAdCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final RewardedAdOwner owner;

    public RewardedAdCallback(RewardedAdOwner owner) {
        this.owner = owner;
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadError) {
        this.owner.activity.rewardedAd = null;
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public final void onAdLoaded(com.google.android.gms.ads.rewarded.RewardedAd rewardedAd) {
        this.owner.activity.rewardedAd = rewardedAd;
    }
}

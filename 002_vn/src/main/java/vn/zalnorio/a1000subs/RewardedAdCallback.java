package vn.zalnorio.a1000subs;

public final class RewardedAdCallback extends com.google.android.gms.ads.rewarded.b {
    public final MainAdListener owner;

    public RewardedAdCallback(MainAdListener mainAdListener) {
        this.owner = mainAdListener;
    }

    @Override // com.google.android.gms.ads.rewarded.b
    public final void P(com.google.android.gms.ads.j loadError) {
        this.owner.activity.rewardedAd = null;
    }

    @Override // com.google.android.gms.ads.rewarded.b
    public final void Q(Object obj) {
        com.google.android.gms.ads.rewarded.a rewardedAd = (com.google.android.gms.ads.rewarded.a) obj;
        this.owner.activity.rewardedAd = rewardedAd;
    }
}

/*
 * A successful load stores the ad in owner.fullScreenHandler.ad, replacing any ad stored before. A
 * failed load is left to RewardedAdLoadCallback's default onAdFailedToLoad.
 */
package callbacks;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.scar.RewardedScarCallbacks;

/**
 * Hands a loaded rewarded ad to the handler that shows it.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedScarCallbacks owner;
    public final int kind;

    public RewardedLoadCallback(RewardedScarCallbacks owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        owner.fullScreenHandler.ad = ad;
    }
}

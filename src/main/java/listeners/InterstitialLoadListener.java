/*
 * On a successful load, stores the interstitial on the owner's full-screen handler; a failed load
 * is left to the base class.
 */
package listeners;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.scar.InterstitialScarCallbacks;

/**
 * Hands a loaded interstitial to the handler that shows it.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final InterstitialScarCallbacks owner;
    public final int kind;

    public InterstitialLoadListener(InterstitialScarCallbacks owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Each new load replaces any ad stored there before.
        owner.fullScreenHandler.ad = ad;
    }
}

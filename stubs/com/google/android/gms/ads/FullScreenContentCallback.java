// Stand-in for Google Mobile Ads' FullScreenContentCallback: events of an interstitial or
// rewarded ad being shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}

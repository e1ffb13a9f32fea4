/*
 * Keeps an interstitial ad ready on zExitsActivity by reloading its placement after each show,
 * whether it completed or failed. Start and click events are ignored, and nothing is rewarded.
 */
package app.callbacks;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import vn.zalnorio.a1000subs.zExitsActivity;

// ADS LISTENER
public final class ExitAdListener implements IUnityAdsShowListener {

    public final zExitsActivity activity;

    public ExitAdListener(zExitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsShowStart(String placementId) { }

    @Override
    public void onUnityAdsShowClick(String placementId) { }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {

        UnityAds.load(this.activity.interstitialPlacement);
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {

        UnityAds.load(this.activity.interstitialPlacement);
    }
}

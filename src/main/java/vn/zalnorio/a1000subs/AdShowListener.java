/*
 * Loads the owner activity's ad unit again after each show attempt, whether it completes or fails,
 * so another ad is ready. Start and click events do nothing.
 */
package vn.zalnorio.a1000subs;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class AdShowListener implements IUnityAdsShowListener {

    public final CampaignHistoryListener owner;

    public AdShowListener(CampaignHistoryListener owner) {
        this.owner = owner;
    }


    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // adType is read when the callback runs, so a value changed after construction is the one
        // reloaded.
        UnityAds.load(this.owner.activity.adType);
    }


    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        UnityAds.load(this.owner.activity.adType);
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
    }
}

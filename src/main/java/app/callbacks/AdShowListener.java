/*
 * Reloads the owner's ad placement once a Unity Ads show ends, whether it completed or failed, so
 * another ad is ready for the next show. Click and start events are ignored.
 */
package app.callbacks;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import vn.zalnorio.a1000subs.zCampaignDetail;

public final class AdShowListener implements IUnityAdsShowListener {
	public final ActivityHost owner;
	public AdShowListener(ActivityHost owner) {
		this.owner = owner;
	}
	@Override
	public final void onUnityAdsShowClick(String placementId) {
	}
	@Override
	public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
		// The placement loaded is adType from owner.target, not the placementId argument.
		// owner.target must be a zCampaignDetail, or the cast throws.
		UnityAds.load(((zCampaignDetail) owner.target).adType);
	}
	@Override
	public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
		UnityAds.load(((zCampaignDetail) this.owner.target).adType);
	}
	@Override
	public final void onUnityAdsShowStart(String placementId) {
	}
}

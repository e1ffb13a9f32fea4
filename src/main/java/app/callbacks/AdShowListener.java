package app.callbacks;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import vn.zalnorio.a1000subs.zCampaignDetail;

/**
 * After an ad completes or fails to show, the same ad unit is loaded again. owner.target must be a
 * zCampaignDetail.
 */
public final class AdShowListener implements IUnityAdsShowListener {
	public final ActivityHost owner;
	public AdShowListener(ActivityHost snapshotUpdateListener) {
		this.owner = snapshotUpdateListener;
	}
	@Override
	public final void onUnityAdsShowClick(String str) {
	}
	@Override
	public final void onUnityAdsShowComplete(String str, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
		Object obj = owner.target;
		UnityAds.load(((zCampaignDetail) obj).adType);
	}
	@Override
	public final void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String str2) {
		Object obj = this.owner.target;
		UnityAds.load(((zCampaignDetail) obj).adType);
	}
	@Override
	public final void onUnityAdsShowStart(String str) {
	}
}

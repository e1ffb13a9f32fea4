package vn.zalnorio.a1000subs;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class AdShowListener implements IUnityAdsShowListener {

    public final CampaignListListener2 owner;

    public AdShowListener(CampaignListListener2 owner) {
        this.owner = owner;
    }


    @Override
    public final void onUnityAdsShowComplete(String string2, UnityAds.UnityAdsShowCompletionState state) {
        UnityAds.load(this.owner.activity.adType);
    }


    @Override
    public final void onUnityAdsShowFailure(String string2, UnityAds.UnityAdsShowError error, String string3) {
        UnityAds.load(this.owner.activity.adType);
    }

    @Override
    public final void onUnityAdsShowStart(String string2) {
    }

    @Override
    public final void onUnityAdsShowClick(String string2) {
    }
}

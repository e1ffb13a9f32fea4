/*
 * Handles the end of a rewarded Unity ad shown from zCoinsActivity. Both failure and completion
 * load the same placement again, so a later show has an ad ready. Only completion, whatever its
 * state, adds adsRewardMoney coins, shows the change and records the time in the user's
 * PUPLIC_USER document.
 */
package vn.zalnorio.a1000subs;

import android.widget.Toast;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Unity on ads finished event
 */
public final class UnityAdsListener implements IUnityAdsShowListener {
    public final zCoinsActivity activity;

    public UnityAdsListener(zCoinsActivity activity) {
        this.activity = activity;
    }

    /**
     * Reload without a reward.
     */
    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        UnityAds.load(activity.rewardedVideoPlacement);
    }

    /**
     * Start and click need no action.
     */
    @Override
    public final void onUnityAdsShowStart(String placementId) {

    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {

    }


    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state)
    {
        UnityAds.load(activity.rewardedVideoPlacement);
        activity.addCoins(activity.adsRewardMoney);
        // The int cast truncates, so a fractional reward shows only its whole part.
        Toast.makeText(this.activity, "The balance has changed + $" + String.valueOf((int) activity.adsRewardMoney), Toast.LENGTH_LONG).show();
        // Format uses the device's default time zone and locale.
        String currentDateandTime = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss").format(new Date());
        // Keyed by the signed-in email; a Firestore update fails if that document does not exist,
        // and the write is not awaited.
        activity.firestore2.collection("PUPLIC_USER").document(activity.signedInAccount.getEmail()).update("datetime_ads_video_click", currentDateandTime );
    }
}

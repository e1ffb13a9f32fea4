/*
 * Receives Unity Ads show results for the rewarded video on zCoinsActivity and pays only for a
 * fully watched ad. After a completion or a failure it reloads the rewarded placement so the next
 * show has an ad ready. A completed view also adds adsRewardMoney through the activity, shows the
 * amount in a toast, and writes the time to Firestore.
 */
package app.callbacks;

import android.widget.Toast;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.text.SimpleDateFormat;
import java.util.Date;

import vn.zalnorio.a1000subs.zCoinsActivity;

// ADS REWARD LISTENER
public final class CoinsAdListener implements IUnityAdsShowListener {

    public final zCoinsActivity activity;

    public CoinsAdListener(zCoinsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onUnityAdsShowStart(String placementId) { }

    @Override
    public void onUnityAdsShowClick(String placementId) { }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {

        // The reload runs before the state check, so even a skipped ad leaves a fresh one loaded.
        UnityAds.load(this.activity.rewardedVideoPlacement);

        if (state != UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            return;
        }

        this.activity.addCoins(this.activity.adsRewardMoney);
        // The toast casts the reward to int, so any fractional part is dropped from the message.
        Toast.makeText(this.activity, "The balance has changed + $" + String.valueOf((int) this.activity.adsRewardMoney), Toast.LENGTH_LONG).show();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        Date date = new Date(System.currentTimeMillis());
        String datetime = formatter.format(date);
        // The time is stored as text in yyyy.MM.dd HH.mm.ss form, in the document keyed by the
        // signed-in account's email.
        this.activity.firestore2.collection("PUPLIC_USER").document(this.activity.signedInAccount.getEmail()).update("datetime_ads_video_click", datetime);
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {

        UnityAds.load(this.activity.rewardedVideoPlacement);
    }
}

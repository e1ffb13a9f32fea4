/*
 * Loads and shows interstitial or rewarded ads, chosen by adType. performLoad starts the static
 * load with the listener from the matching callbacks object. show displays the ad stored in the
 * inherited ad field, or reports an AdNotLoadedError through errorHandler while that field is
 * still null. Nothing here assigns ad, so it must be filled elsewhere before show can succeed.
 */
package ads.scar;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;

import com.unity3d.scar.adapter.common.scarads.IScarFullScreenAd;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;

import callbacks.RewardedLoadCallback;

import listeners.InterstitialLoadListener;

import requests.AdRequestFactory;

public final class FullScreenAdHandler extends BaseAdHandler implements IScarFullScreenAd {
    /**
     * 0 selects interstitial. Every other value, including negative ones, takes the rewarded path
     * in both switches.
     */
    public final int adType;

    public FullScreenAdHandler(Context context, ScarAdMetadata adData, AdRequestFactory requestFactory, IAdsErrorHandler errorHandler, int adType) {
        super(context, adData, requestFactory, errorHandler);
        this.adType = adType;
    }

    @Override
    public final void show(Activity activity) {
        switch(this.adType) {
            case 0: {
                // The cast assumes ad holds an InterstitialAd when adType is 0. A mismatched
                // object throws before the null check is reached.
                InterstitialAd ad = (InterstitialAd)this.ad;
                if (ad != null) {
                    ad.show(activity);
                } else {
                    GMAAdsError error = GMAAdsError.AdNotLoadedError(this.adData);
                    this.errorHandler.handleError(error);
                }

                return;
            }
            default: {
                RewardedAd ad = (RewardedAd)this.ad;
                if (ad != null) {
                    // The reward listener comes from RewardedScarCallbacks, so a rewarded
                    // handler's listener must be of that type.
                    ad.show(activity, ((RewardedScarCallbacks)this.listener).earnedRewardListener);
                } else {
                    GMAAdsError error = GMAAdsError.AdNotLoadedError(this.adData);
                    this.errorHandler.handleError(error);
                }

            }
        }
    }

    @Override
    public final void performLoad(AdRequest request) {
        switch(this.adType) {
            case 0: {
                String adUnitId = this.adData.getAdUnitId();
                // For adType 0, listener must be an InterstitialScarCallbacks, or this cast throws
                // before any load starts.
                InterstitialLoadListener loadListener = ((InterstitialScarCallbacks)this.listener).loadListener;
                InterstitialAd.load(this.context, adUnitId, request, loadListener);
                break;
            }
            default: {
                String adUnitId = this.adData.getAdUnitId();
                RewardedLoadCallback loadListener = ((RewardedScarCallbacks)this.listener).loadListener;
                RewardedAd.load(this.context, adUnitId, request, loadListener);
            }
        }
    }

}

/*
 * Holds what every SCAR ad handler shares and drives loading. loadAd builds an AdRequest from the
 * metadata's ad string through the factory, optionally attaches a reward callback to the listener,
 * then hands the request to the subclass's performLoad.
 */
package ads.scar;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;

import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;

import handlers.EarnedRewardListener;

import listeners.ScarAdListener;

import requests.AdRequestFactory;

public abstract class BaseAdHandler {
    public final Context context;
    public final ScarAdMetadata adData;
    public Object ad;
    public final AdRequestFactory requestFactory;
    public final IAdsErrorHandler errorHandler;
    /**
     * The constructor leaves this null, so it must be assigned before loadAd is given a callback
     * and before subclasses cast it in performLoad.
     */
    public ScarAdListener listener;

    public BaseAdHandler(Context context, ScarAdMetadata adData, AdRequestFactory requestFactory, IAdsErrorHandler errorHandler) {
        this.context = context;
        this.adData = adData;
        this.requestFactory = requestFactory;
        this.errorHandler = errorHandler;
    }

    public final void loadAd(EarnedRewardListener callback) {
        String adString = this.adData.getAdString();
        AdRequest request = this.requestFactory.create(adString);
        // A null callback keeps whatever callback the listener already held.
        if (callback != null) {
            this.listener.callback = callback;
        }
        this.performLoad(request);
    }

    public abstract void performLoad(AdRequest request);
}

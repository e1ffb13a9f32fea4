package ads.scar;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.c_2;

import adunits.AdUnitInfo;

import handlers.ActivityHolder2;

import listeners.ScarAdListener;

import requests.AdRequestFactory;

public abstract class BaseAdHandler {
    public final Context context;
    public final AdUnitInfo adData;
    public Object ad;
    public final AdRequestFactory requestFactory;
    public final c_2 errorHandler;
    public ScarAdListener listener;

    public BaseAdHandler(Context context, AdUnitInfo adData, AdRequestFactory requestFactory, c_2 errorHandler) {
        this.context = context;
        this.adData = adData;
        this.requestFactory = requestFactory;
        this.errorHandler = errorHandler;
    }

    public final void loadAd(ActivityHolder2 activityHolder) {
        String adString = this.adData.adString;
        AdRequest request = this.requestFactory.create(adString);
        if (activityHolder != null) {
            this.listener.callback = activityHolder;
        }
        this.performLoad(request);
    }

    public abstract void performLoad(AdRequest request);
}

/*
 * Loads a banner into an existing container. The AdView is added to bannerContainer and sized from
 * adWidth and adHeight. It then gets the unit id from the ad metadata and the listener held by the
 * BannerScarCallbacks, and is asked to load the request built in BaseAdHandler.loadAd.
 */
package ads.scar;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;

import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;

import requests.AdRequestFactory;

public final class BannerAdHandler extends BaseAdHandler {
    public RelativeLayout bannerContainer;
    public AdView adView;
    public int adWidth;
    public int adHeight;

    @Override
    public final void performLoad(AdRequest request) {
        // Nothing happens, and no error is reported, unless both bannerContainer and adView were
        // set beforehand.
        if (this.bannerContainer != null) {
            BaseAdView adView = this.adView;
            if (adView != null) {
                this.bannerContainer.addView(adView);
                AdSize size = new AdSize(this.adWidth, this.adHeight);
                adView.setAdSize(size);
                adView.setAdUnitId(this.adData.getAdUnitId());
                // The cast requires listener to be a BannerScarCallbacks. Any other ScarAdListener
                // throws here, after the view has already been added to the container.
                adView.setAdListener(((BannerScarCallbacks) this.listener).listener);
                adView.loadAd(request);
            }
        }
    }

    public BannerAdHandler(Context context, ScarAdMetadata adData, AdRequestFactory requestFactory, IAdsErrorHandler errorHandler) {
        super(context, adData, requestFactory, errorHandler);
    }

}

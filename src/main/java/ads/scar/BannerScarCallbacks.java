/*
 * Groups the objects for one banner: the SCAR handler, the BannerAdHandler, and a BannerAdListener
 * built around this instance, which is the listener BannerAdHandler.performLoad sets on the
 * AdView.
 */
package ads.scar;

import com.unity3d.scar.adapter.common.IScarBannerAdListenerWrapper;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import listeners.BannerAdListener;
import listeners.ScarAdListener;

public final class BannerScarCallbacks extends ScarAdListener {
    public final IScarBannerAdListenerWrapper scarHandler;
    public final BannerAdHandler bannerHandler;
    public final BannerAdListener listener;

    public BannerScarCallbacks(ScarBannerAdHandler scarHandler, BannerAdHandler bannerHandler) {
        this.listener = new BannerAdListener(this, 1);
        this.scarHandler = scarHandler;
        this.bannerHandler = bannerHandler;
    }

}

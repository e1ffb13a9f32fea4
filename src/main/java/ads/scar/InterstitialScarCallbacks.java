/*
 * Groups the objects for one interstitial ad: the SCAR handler, the FullScreenAdHandler, and two
 * listeners built around this instance. FullScreenAdHandler.performLoad passes the load listener
 * to InterstitialAd.load, and the other is a full-screen listener.
 */
package ads.scar;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import listeners.FullScreenListener;
import listeners.InterstitialLoadListener;
import listeners.ScarAdListener;

public final class InterstitialScarCallbacks extends ScarAdListener {
    public final ScarInterstitialAdHandler scarHandler;
    public final FullScreenAdHandler fullScreenHandler;
    public final InterstitialLoadListener loadListener;
    public final FullScreenListener fullScreenListener;

    public InterstitialScarCallbacks(ScarInterstitialAdHandler scarHandler, FullScreenAdHandler fullScreenHandler) {
        this.loadListener = new InterstitialLoadListener(this, 1);
        this.fullScreenListener = new FullScreenListener(this, 2);
        this.scarHandler = scarHandler;
        this.fullScreenHandler = fullScreenHandler;
    }

}

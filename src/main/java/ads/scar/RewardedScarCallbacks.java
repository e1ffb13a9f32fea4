/*
 * Groups the objects for one rewarded ad: the SCAR handler, the FullScreenAdHandler, and three
 * listeners built around this instance. FullScreenAdHandler uses the load callback for
 * RewardedAd.load and the earned-reward listener when showing.
 */
package ads.scar;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import callbacks.RewardedLoadCallback;

import handlers.EarnedRewardListener;

import listeners.FullScreenListener;
import listeners.ScarAdListener;

public final class RewardedScarCallbacks extends ScarAdListener {
    public final ScarRewardedAdHandler scarHandler;
    public final FullScreenAdHandler fullScreenHandler;
    public final RewardedLoadCallback loadListener;
    public final EarnedRewardListener earnedRewardListener;
    public final FullScreenListener fullScreenListener;

    public RewardedScarCallbacks(ScarRewardedAdHandler scarHandler, FullScreenAdHandler fullScreenHandler) {
        // The listeners are built before scarHandler and fullScreenHandler are assigned, so their
        // constructors would see those fields still null.
        this.loadListener = new RewardedLoadCallback(this, 2);
        this.earnedRewardListener = new EarnedRewardListener(this, 25);
        this.fullScreenListener = new FullScreenListener(this, 3);
        this.scarHandler = scarHandler;
        this.fullScreenHandler = fullScreenHandler;
    }

}

package ads.scar;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import callbacks.RewardedLoadCallback;

import handlers.ActivityHolder2;

import listeners.FullScreenListener;
import listeners.ScarAdListener;

public final class RewardedScarCallbacks extends ScarAdListener {
    public final ScarRewardedAdHandler scarHandler;
    public final FullScreenAdHandler fullScreenHandler;
    public final RewardedLoadCallback loadListener;
    public final ActivityHolder2 showListener;
    public final FullScreenListener rewardListener;

    public RewardedScarCallbacks(ScarRewardedAdHandler scarHandler, FullScreenAdHandler fullScreenHandler) {
        this.loadListener = new RewardedLoadCallback(this, 2);
        this.showListener = new ActivityHolder2(this, 25);
        this.rewardListener = new FullScreenListener(this, 3);
        this.scarHandler = scarHandler;
        this.fullScreenHandler = fullScreenHandler;
    }

}

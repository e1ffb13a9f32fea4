/*
 * When a rewarded ad reports an earned reward, calls the owner's rewarded handler; the reward item
 * itself is ignored.
 */
package handlers;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.scar.RewardedScarCallbacks;

/**
 * Passes a rewarded ad's reward on to Unity's rewarded-ad handler.
 */
public final class EarnedRewardListener implements OnUserEarnedRewardListener {
    public final Object owner;
    public final int kind;

    public EarnedRewardListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * owner must be a RewardedScarCallbacks, or the cast throws ClassCastException.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((RewardedScarCallbacks) owner).scarHandler.onUserEarnedReward();
    }
}

// Stand-in for Unity Ads' ScarRewardedAdHandler: passes bridged AdMob rewarded-ad events on to
// Unity Ads (nothing listens here).
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler {
    public void onUserEarnedReward() {
    }
}

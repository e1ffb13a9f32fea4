// Stand-in for Unity Ads' ScarBannerAdHandler: passes bridged AdMob banner events on to Unity Ads
// (nothing listens here).
package com.unity3d.services.ads.gmascar.handlers;

import com.unity3d.scar.adapter.common.IScarBannerAdListenerWrapper;

public class ScarBannerAdHandler implements IScarBannerAdListenerWrapper {
}

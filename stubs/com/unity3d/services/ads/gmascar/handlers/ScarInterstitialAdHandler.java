// Stand-in for Unity Ads' ScarInterstitialAdHandler: passes bridged AdMob interstitial events on
// to Unity Ads (nothing listens here).
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {
}

// Stand-in for Unity Ads' SCAR IScarBannerAdListenerWrapper: what hears of a bridged banner.
package com.unity3d.scar.adapter.common;

public interface IScarBannerAdListenerWrapper {
}

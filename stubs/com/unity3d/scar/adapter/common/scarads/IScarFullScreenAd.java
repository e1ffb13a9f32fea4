// Stand-in for Unity Ads' SCAR IScarFullScreenAd: an interstitial or rewarded ad that can be shown.
package com.unity3d.scar.adapter.common.scarads;

import android.app.Activity;

public interface IScarFullScreenAd {
    void show(Activity activity);
}

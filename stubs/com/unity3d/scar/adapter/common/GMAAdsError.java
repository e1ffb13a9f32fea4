// Stand-in for Unity Ads' SCAR GMAAdsError: an error of the AdMob bridge.
package com.unity3d.scar.adapter.common;

import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;

public class GMAAdsError {
    private final String message;

    private GMAAdsError(String message) {
        this.message = message;
    }

    public static GMAAdsError AdNotLoadedError(ScarAdMetadata metadata) {
        return new GMAAdsError("Cannot show ad that is not loaded for placement " + metadata.getPlacementId());
    }
}

// Stand-in for Unity Ads' SCAR IAdsErrorHandler.
package com.unity3d.scar.adapter.common;

public interface IAdsErrorHandler {
    void handleError(GMAAdsError error);
}

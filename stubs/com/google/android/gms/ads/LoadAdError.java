// Stand-in for Google Mobile Ads' LoadAdError (never raised here: every ad loads).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

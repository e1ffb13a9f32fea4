/*
 * Builds a fresh default AdRequest on each call.
 */
package requests;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the ad request for a SCAR ad; the ad string itself is not sent with it.
 */
public final class AdRequestFactory {
    public AdRequest create(String adString) {
        return new AdRequest.Builder().build();
    }
}

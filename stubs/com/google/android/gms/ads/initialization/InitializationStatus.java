// Stand-in for Google Mobile Ads' InitializationStatus: here initialisation is always complete.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}

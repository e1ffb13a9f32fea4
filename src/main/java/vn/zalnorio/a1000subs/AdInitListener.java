/*
 * Receives the ads SDK's initialization-complete callback and ignores the reported status.
 */
package vn.zalnorio.a1000subs;

public final class AdInitListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
    }
}

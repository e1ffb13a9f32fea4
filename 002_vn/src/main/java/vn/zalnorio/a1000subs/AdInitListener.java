package vn.zalnorio.a1000subs;

public final class AdInitListener implements com.google.android.gms.ads.initialization.c {
    @Override
    public final void onInitializationComplete() {
    }
}

package vn.zalnorio.a1000subs;

public final class MainAdListener implements com.google.android.gms.ads.m {
    public final zMainActivity activity;

    public MainAdListener(zMainActivity activity) {
        this.activity = activity;
    }
}

package vn.zalnorio.a1000subs;

public final class MainAdListener {
    public final zMainActivity activity;

    public MainAdListener(zMainActivity activity) {
        this.activity = activity;
    }
}

package vn.zalnorio.a1000subs;

public final class CanceledListener implements com.google.android.gms.tasks.c {
    @Override
    public final void d() {

    }
}

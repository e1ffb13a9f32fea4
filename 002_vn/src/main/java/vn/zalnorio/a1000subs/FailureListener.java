package vn.zalnorio.a1000subs;

public final class FailureListener implements com.google.android.gms.tasks.e {
    @Override
    public final void i(Exception e) {
        // Do Nothing
    }
}

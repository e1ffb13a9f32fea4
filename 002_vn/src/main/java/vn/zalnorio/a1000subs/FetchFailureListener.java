package vn.zalnorio.a1000subs;

public final class FetchFailureListener implements com.google.android.gms.tasks.e {
    @Override
    public final void i(Exception e) {

    }
}

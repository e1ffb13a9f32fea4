/*
 * Task failure callback that ignores the exception, so a failed task ends silently.
 */
package vn.zalnorio.a1000subs;

public final class FailureListener implements com.google.android.gms.tasks.OnFailureListener {
    @Override
    public final void onFailure(Exception e) {
        // Do Nothing
    }
}

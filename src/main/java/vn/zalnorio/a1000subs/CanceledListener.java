/*
 * Ignores task cancellation, so a canceled download-link lookup passes without notice.
 */
package vn.zalnorio.a1000subs;

public final class CanceledListener implements com.google.android.gms.tasks.OnCanceledListener {
    @Override
    public final void onCanceled() {

    }
}

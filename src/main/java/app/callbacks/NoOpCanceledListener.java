/*
 * Cancellation callback for a Play services Task that does nothing when cancelled.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCanceledListener;

public final class NoOpCanceledListener implements OnCanceledListener {
    @Override
    public final void onCanceled() {
    }
}

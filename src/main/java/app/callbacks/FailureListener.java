/*
 * Failure listener that swallows every failed task whatever its mode, so callers receive no error
 * report.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureListener implements OnFailureListener {

    public final int mode;

    public FailureListener(int mode) {
        this.mode = mode;
    }

    private final void ignoreFailure(Exception exc) {}

    private final void discardFailure(Exception exc) {}

    // Failures are ignored.
    @Override
    public final void onFailure(Exception exception) {
    }
}

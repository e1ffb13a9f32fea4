/*
 * Dialog button handler that closes the activity owned by the given MainSnapshotListener,
 * whichever button was pressed.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final app.callbacks.MainSnapshotListener listener;
    public FinishActivityClickListener(app.callbacks.MainSnapshotListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        listener.activity.finish();

    }
}

/*
 * Dialog click handler with an empty body; the dialog and button index go unused.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class NoOpExitListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No implementation, this is a no-op listener
    }
}

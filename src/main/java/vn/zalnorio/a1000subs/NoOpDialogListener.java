/*
 * Dialog button listener with an empty handler; a click only closes the dialog, which the dialog
 * does by itself.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

/**
 * DialogInterface.OnClickListener no operator.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener() {
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

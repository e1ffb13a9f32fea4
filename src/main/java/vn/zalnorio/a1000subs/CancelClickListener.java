/*
 * Cancels the dialog whose button was pressed, so the press acts like back or an outside tap.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}

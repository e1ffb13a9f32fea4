/*
 * Dialog button listener with an empty handler, so the click only dismisses the dialog.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

/**
 * Close listener
 */
public final class CloseListener implements DialogInterface.OnClickListener  {
    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}

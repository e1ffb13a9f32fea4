/*
 * Empty click handler for a dialog button; the dialog closes on its own, so CANCEL needs no
 * further action.
 */
package vn.zalnorio.a1000subs.ui.submain_home;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

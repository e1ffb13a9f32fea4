package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

/**
 * Click handler for the remove-like warning dialog; it does nothing, so the button only closes the
 * dialog.
 */
public final class RemoveLikeWarningListener implements DialogInterface.OnClickListener {
    public RemoveLikeWarningListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}

package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

/**
 * Click handler for the unsubscribe warning dialog; it does nothing, so the button only closes the
 * dialog.
 */
public final class SubscribeWarningListener implements DialogInterface.OnClickListener {
    public SubscribeWarningListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}

/*
 * Handles two taps on the email-check screen, chosen by mode. Mode 0 copies the signed-in
 * account's email to the clipboard and confirms it with a toast. Any other mode opens a dialog
 * whose log-out button hands over to DialogClickHandler mode 6 and whose cancel button uses
 * DialogButtonListener 12... 13.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.zMainActivityCheckingEmail;

/**
 * mode 0 copies the user's email; any other mode asks for confirmation before logging out.
 */
public final class EmailClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0 selects the copy action, and every other value the log-out prompt.
     */
    public final int mode;
    public final zMainActivityCheckingEmail activity;

    public EmailClickListener(zMainActivityCheckingEmail activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                zMainActivityCheckingEmail context = this.activity;
                ((ClipboardManager) context.getApplicationContext().getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("email", context.account.getEmail()));
                // The email is read from the account again for the toast, so the toast shows the
                // same address that was copied.
                Toast.makeText(context, "Copy email " + context.account.getEmail() + " to clipboard done", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                Context context = this.activity;
                // The log-out action sits on the negative button and receives this listener.
                // Cancel is on the positive button.
                new AlertDialog.Builder(context).setTitle(context.getString(R.string.facebook_log_out))
                        .setMessage(R.string.msg_switch_account_subscribe_youtube_channel)
                        .setNegativeButton(R.string.facebook_log_out, new DialogClickHandler(this, 6))
                        .setPositiveButton(context.getString(R.string.txt_cancel), new DialogButtonListener(13)).show();
                return;
            }
        }
    }
}

/*
 * Dialog button handler that finishes the activity held by the given UserCheckListener, whichever
 * button was pressed.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class ExitClickListener implements DialogInterface.OnClickListener {

    public final UserCheckListener owner;

    public ExitClickListener(UserCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.activity.finish();
    }
}

/*
 * Dialog button handler that finishes the activity held by the given ConfigDocListener, whichever
 * button is pressed.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final Main_Activity.ConfigDocListener configListener;

    public FinishClickListener(Main_Activity.ConfigDocListener listener) {
        configListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        configListener.activity.finish();
    }
}

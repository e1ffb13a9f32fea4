/*
 * Dialog button handler that finishes the activity reached through owner.outer, whichever button
 * index was pressed.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class TickerFinishClickListener implements DialogInterface.OnClickListener {

    public final Main_Activity.MainActivityOwner owner;

    public TickerFinishClickListener(Main_Activity.MainActivityOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.outer.finish();
    }
}

package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class FinishClickListener2 implements DialogInterface.OnClickListener {

    public final Main_Activity.MainActivityOwner owner;

    public FinishClickListener2(Main_Activity.MainActivityOwner mainActivityTicker) {
        this.owner = mainActivityTicker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.owner.outer.finish();
    }
}

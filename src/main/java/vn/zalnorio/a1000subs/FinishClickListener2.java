package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class FinishClickListener2 implements DialogInterface.OnClickListener {

    public final Main_Activity.MainActivityTicker owner;

    public FinishClickListener2(Main_Activity.MainActivityTicker mainActivityTicker) {
        this.owner = mainActivityTicker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.owner.outer.finish();
    }
}

package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class TickerFinishClickListener implements DialogInterface.OnClickListener {

    public final Main_Activity.MainActivityTicker owner;

    public TickerFinishClickListener(Main_Activity.MainActivityTicker ticker) {
        this.owner = ticker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.outer.finish();
    }
}

package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final Main_Activity.ConfigDocListener outer;

    public FinishClickListener(Main_Activity.ConfigDocListener cDoListener) {
        outer = cDoListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        outer.activity.finish();
    }
}

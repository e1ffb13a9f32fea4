package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final ConfigDocListener outer;

    public FinishClickListener(ConfigDocListener cDoListener) {
        outer = cDoListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        outer.activity.finish();
    }
}

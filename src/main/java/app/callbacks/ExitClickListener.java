package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import vn.zalnorio.a1000subs.zExitsActivity;

/**
 * Mode 0 closes this activity and all activities below it in the task. Mode 1 closes only this
 * one. Any other mode opens this app's own page through a market: URI.
 */
public final class ExitClickListener implements View.OnClickListener {

    public final zExitsActivity activity;

    public ExitClickListener(zExitsActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }
    public final int mode;

    @Override
    public void onClick(View view) {

        switch (this.mode) {

            case 0:
                activity.finishAffinity();
                break;

            case 1:
                activity.finish();
                break;

            default:

                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);

                break;
        }
    }
}

/*
 * Dialog button handler for the web-view screen. Action 1 opens a fixed YouTube channel page, and
 * every other action, including 0, finishes the activity. The which argument is ignored, so only
 * the action code decides what happens.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import vn.zalnorio.a1000subs.zWebViewActivity;

public final class WebViewDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final zWebViewActivity activity;

    public WebViewDialogListener(zWebViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (action){
            case 0:
                activity.finish();
                break;
            case 1:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtube.com/channel/UC_EXAMPLE_CHANNEL_ID"));
                activity.startActivity(intent);
                break;
            default:
                activity.finish();
        }

    }

}

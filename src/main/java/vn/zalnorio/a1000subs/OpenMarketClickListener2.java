/*
 * Handles a dialog button press by opening this app's store listing through a market URI built
 * from its package name, then closing the activity reached through the outer listener.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenMarketClickListener2 implements DialogInterface.OnClickListener {
    public final Main_Activity.ConfigDocListener outer;

    public OpenMarketClickListener2(Main_Activity.ConfigDocListener listener) {
        outer = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + outer.activity.getPackageName()));
        outer.activity.startActivity(intent);
        // Called after startActivity, so the store page is launched before this activity ends.
        outer.activity.finish();
    }
}

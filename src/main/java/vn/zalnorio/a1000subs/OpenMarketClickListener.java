/*
 * Dialog button handler that opens the store listing for the running app's own package, then
 * closes the activity reached through the given listener.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenMarketClickListener implements DialogInterface.OnClickListener {
    public final app.callbacks.MainSnapshotListener holder;
    public OpenMarketClickListener(app.callbacks.MainSnapshotListener listener) {
        holder = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + holder.activity.getPackageName()));
        holder.activity.startActivity(marketIntent);
        // Runs after the store launch whichever button was pressed, since which is ignored.
        holder.activity.finish();
    }
}

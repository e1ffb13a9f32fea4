/*
 * Dialog button handler that opens zCoinsActivity from the MainSnapshotListener's activity,
 * forwarding its PayPal flag and ad video reward as extras, then dismisses the dialog.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;
import android.content.Intent;

public final class OpenCoinsClickListener implements DialogInterface.OnClickListener {
    public final app.callbacks.MainSnapshotListener holder;
    public OpenCoinsClickListener(app.callbacks.MainSnapshotListener listener) {
        holder = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent coinsIntent = new Intent(holder.activity.getApplicationContext(), zCoinsActivity.class);
        coinsIntent.putExtra("enb_paypal", holder.activity.enablePaypal);
        coinsIntent.putExtra("ads_watch_video_money", holder.activity.adsWatchVideoMoney);
        holder.activity.startActivity(coinsIntent);
        // cancel() also fires any cancel listener set on the dialog, which dismiss() would not.
        dialog.cancel();
    }
}

/*
 * Dialog button handler that opens zCoinsActivity from the given zCampaignCreateActivity and
 * passes its enablePaypal value as the "enb_paypal" extra. The creating activity is not finished
 * here.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;
import android.content.Intent;

public final class OpenCoinsClickListener2 implements DialogInterface.OnClickListener {
    public final zCampaignCreateActivity activity;

    public OpenCoinsClickListener2(zCampaignCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent coinsIntent = new Intent(activity, zCoinsActivity.class);
        coinsIntent.putExtra("enb_paypal", activity.enablePaypal);
        activity.startActivity(coinsIntent);
    }
}

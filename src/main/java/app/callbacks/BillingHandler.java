/*
 * Receives two Play Billing callbacks for the detail screen. After a purchase is consumed, it
 * starts a download of the path shown in the activity's text field. When SKU details arrive, it
 * reports a null or empty list by toast and log.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

import vn.zalnorio.a1000subs.Main_DetailActivity;

public final class BillingHandler implements com.android.billingclient.api.ConsumeResponseListener, com.android.billingclient.api.SkuDetailsResponseListener
{
    public final Main_DetailActivity activity;

    public BillingHandler(Main_DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeResponse(com.android.billingclient.api.BillingResult result, String purchaseToken) {
        // Response code 0 is the billing OK code; a missing result, any other code or an empty
        // token stops here, so no download starts without a completed consume.
        if (result == null || result.getResponseCode() != 0 || purchaseToken == null || purchaseToken.isEmpty()) {
            Log.d("AppInBill", "Consume not completed");
            return;
        }
        activity.downloadFile(activity.filePathView.getText().toString());
    }

    @Override
    public void onSkuDetailsResponse(com.android.billingclient.api.BillingResult result, java.util.List details) {
        // These list checks run before the response code is read, so a null or empty list is
        // reported even when the request itself failed.
        if(details == null)
        {
            Toast.makeText(activity, "List null", Toast.LENGTH_SHORT).show();
            Log.d("AppInBill", "List null");
            return;
        }
        if(details.isEmpty())
        {
            Toast.makeText(activity, "List empty", Toast.LENGTH_SHORT).show();
            Log.d("AppInBill", "List empty");
            return;
        }
        if (result.getResponseCode() == 0) {
            if (!details.isEmpty()) {

                Log.d("AppInBill", "List Ok, Count ="+details.size());
                for (Object det : details)
                {
                    ((SkuDetails) det).getSku();
                    // processing stops with an exception at the first SKU
                    throw new NullPointerException();
                }
            }
        }
    }

}

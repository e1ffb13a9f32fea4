/*
 * Fills the detail activity from SKU detail results. The matching SKU's display price goes into
 * titleView, its currency code into currencyCode, and a number parsed from its description into
 * amount. Null and empty lists are toasted and logged, and a failed query leaves the activity
 * unchanged.
 */
package vn.zalnorio.a1000subs;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Iterator;

public final class SkuDetailsListener implements com.android.billingclient.api.SkuDetailsResponseListener {
    public final Main_DetailActivity activity;

    public SkuDetailsListener(Main_DetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.android.billingclient.api.SkuDetailsResponseListener
    public final void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, java.util.List list) {
        if (list == null) {
            Toast.makeText(this.activity, "List null", 0).show();
            Log.d("AppInBill", "List null");
        } else if (list.isEmpty()) {
            Toast.makeText(this.activity, "List empty", 0).show();
            Log.d("AppInBill", "List empty");
        } else if (billingResult.getResponseCode() == 0 && !list.isEmpty()) {
            Log.d("AppInBill", "List Ok, Count =" + list.size());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) it.next();
                String sku = skuDetails.getSku();
                this.activity.model.getClass();
                if (sku.equals(null)) {
                    this.activity.titleView.setText(skuDetails.getPrice());
                    skuDetails.getOriginalJson();
                    this.activity.getClass();
                    skuDetails.getPriceAmountMicros();
                    this.activity.getClass();
                    this.activity.currencyCode = skuDetails.getPriceCurrencyCode();
                    // The description must be plain numeric text, e.g. "4.99" gives 4.99; any
                    // other text makes parseDouble throw NumberFormatException.
                    this.activity.amount = Double.parseDouble(skuDetails.getDescription());
                    // Stops at the first match, so later SKUs never overwrite the fields.
                    return;
                }
            }
        }
    }
}

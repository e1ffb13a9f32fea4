/*
 * Receives SKU detail query results for the detail activity. For the entry that passes its match
 * test, it starts the billing purchase flow and logs the launch result by name. Null or empty
 * lists are reported by toast and log before the response code is checked, so they are reported
 * even when the query failed. A non-zero response code with a non-empty list does nothing at all.
 * The activity's billingClient must be connected for launchBillingFlow to start.
 */
package vn.zalnorio.a1000subs;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Iterator;

public final class PurchaseListener implements com.android.billingclient.api.SkuDetailsResponseListener {
    public final Main_DetailActivity activity;

    public PurchaseListener(Main_DetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.android.billingclient.api.SkuDetailsResponseListener
    public final void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, java.util.List list) {
        String codeName;
        if (list == null) {
            Toast.makeText(this.activity, "AppInBill : List null", 0).show();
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
                // The return below means at most one entry launches a flow; later entries are not
                // looked at.
                if (sku.equals(null)) {
                    com.android.billingclient.api.BillingFlowParams.Builder paramsBuilder = com.android.billingclient.api.BillingFlowParams.newBuilder();
                    ArrayList skuList = new ArrayList();
                    skuList.add(skuDetails);
                    paramsBuilder.setSkuDetails(skuDetails);
                    com.android.billingclient.api.BillingFlowParams flowParams = paramsBuilder.build();
                    // The result only says whether the purchase screen could be launched; the
                    // purchase outcome is delivered to the billing client's purchases-updated
                    // listener, not here.
                    com.android.billingclient.api.BillingResult launchResult = this.activity.billingClient.launchBillingFlow(this.activity, flowParams);
                    StringBuilder message = new StringBuilder("Result code = ");
                    this.activity.getClass();
                    // Maps the launch response code to its name for the log, e.g. 7 logs "Result
                    // code = ITEM_ALREADY_OWNED"; a code outside -2..8 logs "Result code = " with
                    // nothing after it.
                    switch (launchResult.getResponseCode()) {
                        case -2:
                            codeName = "FEATURE_NOT_SUPPORTED";
                            break;
                        case -1:
                            codeName = "SERVICE_DISCONNECTED";
                            break;
                        case 0:
                            codeName = "OK";
                            break;
                        case 1:
                            codeName = "USER_CANCELED";
                            break;
                        case 2:
                            codeName = "SERVICE_UNAVAILABLE";
                            break;
                        case 3:
                            codeName = "BILLING_UNAVAILABLE";
                            break;
                        case 4:
                            codeName = "ITEM_UNAVAILABLE";
                            break;
                        case 5:
                            codeName = "DEVELOPER_ERROR";
                            break;
                        case 6:
                            codeName = "ERROR";
                            break;
                        case 7:
                            codeName = "ITEM_ALREADY_OWNED";
                            break;
                        case 8:
                            codeName = "ITEM_NOT_OWNED";
                            break;
                        default:
                            codeName = "";
                            break;
                    }
                    message.append(codeName);
                    Log.d("AppInBill", message.toString());
                    return;
                }
            }
        }
    }
}

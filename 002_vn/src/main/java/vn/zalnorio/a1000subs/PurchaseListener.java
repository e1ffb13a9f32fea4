package vn.zalnorio.a1000subs;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Iterator;

public final class PurchaseListener implements com.android.billingclient.api.l {
    public final Main_DetailActivity activity;

    public PurchaseListener(Main_DetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.android.billingclient.api.l
    public final void a(com.android.billingclient.api.e billingResult, ArrayList list) {
        String codeName;
        if (list == null) {
            Toast.makeText(this.activity, "AppInBill : List null", 0).show();
            Log.d("AppInBill", "List null");
        } else if (list.isEmpty()) {
            Toast.makeText(this.activity, "List empty", 0).show();
            Log.d("AppInBill", "List empty");
        } else if (billingResult.a_5 == 0 && !list.isEmpty()) {
            Log.d("AppInBill", "List Ok, Count =" + list.size());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) it.next();
                String sku = skuDetails.d();
                this.activity.model.getClass();
                if (sku.equals(null)) {
                    com.android.billingclient.api.d.a paramsBuilder = new com.android.billingclient.api.d.a();
                    ArrayList skuList = new ArrayList();
                    skuList.add(skuDetails);
                    paramsBuilder.a = skuList;
                    com.android.billingclient.api.d flowParams = paramsBuilder.a();
                    com.android.billingclient.api.e launchResult = this.activity.billingClient.i0(this.activity, flowParams);
                    StringBuilder message = android.support.v4.media.c.h("Result code = ");
                    this.activity.getClass();
                    switch (launchResult.a_5) {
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

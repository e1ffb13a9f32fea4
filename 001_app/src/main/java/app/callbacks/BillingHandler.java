package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

import vn.zalnorio.a1000subs.Main_DetailActivity;

public final class BillingHandler implements com.android.billingclient.api.f_2, com.android.billingclient.api.l_2
{
    public final Main_DetailActivity activity;

    public BillingHandler(Main_DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(com.android.billingclient.api.e_2 result, String purchaseToken) {
        if (result == null || result.a != 0 || purchaseToken == null || purchaseToken.isEmpty()) {
            Log.d("AppInBill", "Consume not completed");
            return;
        }
        activity.loadDownloadUrl(activity.amountText.getText().toString());
    }

    @Override
    public void c(com.android.billingclient.api.e_2 result, ArrayList details) {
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
        if (result.a == 0) {
            if (!details.isEmpty()) {

                Log.d("AppInBill", "List Ok, Count ="+details.size());
                for (Object det : details)
                {
                    ((SkuDetails) det).d();
                    // processing stops with an exception at the first SKU
                    throw new NullPointerException();
                }
            }
        }
    }

}

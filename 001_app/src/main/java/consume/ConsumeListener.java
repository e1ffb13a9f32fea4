package consume;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import app.callbacks.DelayedActionRunnable;
import vn.zalnorio.a1000subs.zCoinsActivity;

/**
 * Kind 4: a coin pack bought in zCoinsActivity has been consumed; its coins are credited the way
 * the PayPal path credits them (addCoins of pendingCoins) and the thank-you toast is shown.
 */
public final class ConsumeListener implements ConsumeResponseListener {
    public final int kind;
    public final zCoinsActivity activity;
    public final Purchase purchase;

    public ConsumeListener(int kind, zCoinsActivity activity, Purchase purchase) {
        this.kind = kind;
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0) {
            this.activity.addCoins(this.activity.pendingCoins);
            new Handler(Looper.getMainLooper()).post(new DelayedActionRunnable(this.activity, 4));
        }
    }
}

/*
 * Turns a successful consume into coins and a new payment record, then queues the activity's UI
 * step on the main thread. Any response other than OK does nothing.
 */
package consume;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import app.callbacks.DelayedActionRunnable;
import vn.zalnorio.a1000subs.zCoinsActivity;

/**
 * Kind 4: a coin pack bought in zCoinsActivity has been consumed. The product id names its price
 * ("5usd"); each dollar buys 1000 coins, the rate of the Get Coins tab. The coins are credited the
 * way the PayPal path credits them (addCoins), the purchase goes into PAYMENT_HIS as the Get Coins
 * tab records it (BillingCallbacks), with its day (DATE_DATETIME) as the PayPal record gives it,
 * which the admin dashboard lists by, and the thank-you toast is shown.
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
        // 0 is BillingResponseCode.OK.
        if (billingResult.getResponseCode() == 0) {
            // Only the first product id counts. Stripping "usd" from "5usd" leaves "5", which
            // gives 5000 coins and the symbol "$5". An id that leaves no integer throws
            // NumberFormatException.
            String dollars = this.purchase.getSkus().get(0).replace("usd", "");
            this.activity.pendingCoins = Integer.parseInt(dollars) * 1000;
            this.activity.currencySymbol = "$" + dollars;
            // pendingCoins is set before this call because the record below reads it again.
            this.activity.addCoins(this.activity.pendingCoins);
            Map<String, Object> payment = new HashMap<>();
            payment.put("COINS", this.activity.pendingCoins);
            // DATETIME is formatted in the device's default time zone, while DATE_DATETIME is
            // formatted in GMT, so near midnight the two can name different days.
            payment.put("DATETIME", new SimpleDateFormat("yyyy.MM.dd").format(new Date()));
            SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyy.MM.dd");
            dateOnlyFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
            payment.put("DATE_DATETIME", dateOnlyFormat.format(new Date()));
            payment.put("EMAIL", this.activity.signedInAccount.getEmail());
            payment.put("SOURCE", "CHPAY");
            // document() with no id creates a new auto-ID document for each purchase, and the
            // write is not awaited.
            this.activity.firestore2.collection("PAYMENT_HIS").document().set(payment);
            // Posting to the main looper makes the activity step run on the main thread, whatever
            // thread delivered this callback.
            new Handler(Looper.getMainLooper()).post(new DelayedActionRunnable(this.activity, 4));
        }
    }
}

// Stand-in for Google Play Billing's BillingClient (com.android.billingclient.api): no Play store
// here, so it answers unpaid. It connects, lists the products asked for with a price, and a purchase
// flow ends USER_CANCELED with no purchase, unless a test has set one with setTestPurchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static Purchase testPurchase;

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the next purchase flow ends OK with this purchase (null: cancelled again). */
    public static void setTestPurchase(Purchase purchase) {
        testPurchase = purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener listener) {
        // Always reports OK without binding any service; the library connects to the Play store
        // and can fail.
        handler.post(() -> listener.onBillingSetupFinished(new BillingResult(0)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            // Every id asked gets details, known or not; the library returns only products the
            // store has.
            details.add(SkuDetails.offer(sku, params.getSkuType()));
        }
        handler.post(() -> listener.onSkuDetailsResponse(new BillingResult(0), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = testPurchase;
        testPurchase = null;
        if (purchase != null) {
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(0), Collections.singletonList(purchase)));
        } else {
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(1), null));
        }
        // No purchase screen is shown and OK is always returned.
        return new BillingResult(0);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        // a token comes only from a purchase a test has set; 8 is ITEM_NOT_OWNED
        String token = params.getPurchaseToken();
        int code = token != null && !token.isEmpty() ? 0 : 8;
        handler.post(() -> listener.onConsumeResponse(new BillingResult(code), token));
    }

    /** Ends the connection; no Play store service is bound here, so there is nothing to release. */
    public void endConnection() {
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Ignored; the library's build() throws unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}

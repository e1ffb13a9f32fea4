// Stand-in for the PayPal Android SDK's PaymentActivity: it finishes at once as cancelled (unpaid),
// unless a test has called setTestConfirmation, when it finishes RESULT_OK with that confirmation.
// The short-named members are the ones the project's own copies of the SDK's internals use.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Date;
import java.util.Timer;

public final class PaymentActivity extends Activity {
    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";
    public static final String EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";

    private static String testPaymentId;
    private static String testState;

    public static int f;
    public Timer a;
    public Date b = new Date();
    public PayPalService c;

    /** Test hook: the next payment is confirmed with this id and state (e.g. "approved"). */
    public static void setTestConfirmation(String paymentId, String state) {
        testPaymentId = paymentId;
        testState = state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayPalPayment payment = getIntent().getParcelableExtra(EXTRA_PAYMENT);
        if (testPaymentId != null && payment != null) {
            Intent data = new Intent();
            data.putExtra(EXTRA_RESULT_CONFIRMATION, new PaymentConfirmation(payment, testPaymentId, testState));
            testPaymentId = null;
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // A missing payment extra also ends cancelled here, where the SDK answers
        // RESULT_EXTRAS_INVALID.
        a();
    }

    /** Goes on with the payment flow: here it ends cancelled. */
    public void a() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public static void b(PaymentActivity activity) {
        activity.a();
    }
}

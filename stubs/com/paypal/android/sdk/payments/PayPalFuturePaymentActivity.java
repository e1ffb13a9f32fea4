// Stand-in for the PayPal Android SDK's PayPalFuturePaymentActivity: it finishes at once as
// cancelled. The short-named members are the ones the project's copies of the SDK's internals use.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;
import java.util.Timer;

public final class PayPalFuturePaymentActivity extends Activity {
    public static int f;
    public Date a = new Date();
    public Timer b;
    public PayPalService c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ends cancelled before anything is shown, where the SDK shows PayPal's future-payment
        // consent screen.
        a();
    }

    public void a() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public static void b(PayPalFuturePaymentActivity activity) {
        activity.a();
    }
}

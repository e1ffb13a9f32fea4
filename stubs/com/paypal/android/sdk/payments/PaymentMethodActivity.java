// Stand-in for the PayPal Android SDK's PaymentMethodActivity: it finishes at once as cancelled.
// The short-named members are the ones the project's copies of the SDK's internals use.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public final class PaymentMethodActivity extends Activity {
    public static int w;
    public PayPalService t;
    /** whether a card can be read with the camera */
    public boolean d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ends cancelled before any method is offered, where the SDK lets the user choose PayPal
        // or a card.
        b();
    }

    public static void c(PaymentMethodActivity activity) {
        activity.b();
    }

    public void a() {
        b();
    }

    public void b() {
        setResult(RESULT_CANCELED);
        finish();
    }
}

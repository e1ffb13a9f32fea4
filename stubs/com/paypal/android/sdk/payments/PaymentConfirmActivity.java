// Stand-in for the PayPal Android SDK's PaymentConfirmActivity: it finishes at once as cancelled.
// The short-named members are the ones the project's copies of the SDK's internals use.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import paypal.ui.PaymentType;

public final class PaymentConfirmActivity extends Activity {
    public static int y;
    public PayPalService v;
    /** the extras this screen was started with (b: its intent) */
    public Extras s;
    /** the screen's views, told of the funding item and option the user picks */
    public paypal.ui.PaymentInfoHolder f;

    public static final class Extras {
        public final Intent b;

        Extras(Intent b) {
            this.b = b;
        }
    }

    /** Starts the confirm step of a payment (for result 2, as the SDK's method screen does). */
    public static void b(Activity activity, PaymentType type, Object card, PayPalConfiguration config, boolean forResult) {
        Intent intent = new Intent(activity, PaymentConfirmActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        activity.startActivityForResult(intent, 2);
    }

    public static void g(PaymentConfirmActivity activity) {
        activity.k();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s = new Extras(getIntent());
        // Ends cancelled before anything is shown, where the SDK shows the payment confirmation
        // screen.
        k();
    }

    /** Confirm: nothing is paid here, so it ends cancelled. */
    public void j() {
        k();
    }

    public void k() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void d(boolean retry) {
        k();
    }
}

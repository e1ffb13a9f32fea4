// Stand-in for the PayPal Android SDK's PayPalService: it starts and stops and keeps the
// configuration it was started with; nothing is sent to PayPal. The short-named members are the
// ones the project's own copies of the SDK's internals (app.service, app.callbacks, paypal.ui) use.
package com.paypal.android.sdk.payments;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import paypal.ui.PayPalServiceBinder;

public final class PayPalService extends Service {
    public static final String EXTRA_PAYPAL_CONFIGURATION = "com.paypal.android.sdk.paypalConfiguration";

    /** the intent the service was last started with */
    public static Intent F;

    /** the configuration from the start intent; null while the service was not started */
    public PayPalConfiguration c;

    /** the state of the payment-method choice */
    public paypal.store.SessionState b = new paypal.store.SessionState();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            F = intent;
            c = intent.getParcelableExtra(EXTRA_PAYPAL_CONFIGURATION);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PayPalServiceBinder(this);
    }

    /** Whether the service is ready for the caller's request (it is, once started). */
    public boolean g(Object request) {
        return c != null;
    }

    /** Registers a ready/error callback; the stand-in never calls PayPal, so it never fires. */
    public void f(Object callback, boolean retry) {
    }

    /** Records a flow event (no tracking here). */
    public void c(int event) {
    }

    /** The stored PayPal token: none here. */
    public paypal.store.TokenInfo n() {
        return null;
    }

    /** Clears the stored login (none here). */
    public void m() {
    }

    public void k() {
    }

    public void o() {
    }
}

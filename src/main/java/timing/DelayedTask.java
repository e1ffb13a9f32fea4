/*
 * Runs on a Timer thread, so it runs off the main thread. kind picks one target: 1 calls
 * refreshConfig on a RiskComponent owner, while the others unwrap a CallbackDispatcher's target
 * and tell the waiting PayPal screen to go on. owner must match its kind, or the cast throws.
 */
package timing;

import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity;
import com.paypal.android.sdk.payments.PayPalProfileSharingActivity;
import com.paypal.android.sdk.payments.PaymentActivity;

import app.support.CallbackDispatcher;
import risk.RiskComponent;

import java.util.TimerTask;

/**
 * Work run later on a Timer: kind 1 refreshes the risk configuration; kinds 2 to 4 let the
 * waiting PayPal screen go on.
 */
public final class DelayedTask extends TimerTask {
    public final Object owner;
    public final int kind;

    public DelayedTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 2 is the future-payment screen and kind 3 the profile-sharing screen; the latter is
        // reached through a static method.
        switch (kind) {
            case 1:
                ((RiskComponent) owner).refreshConfig();
                break;
            case 2:
                ((PayPalFuturePaymentActivity) ((CallbackDispatcher) owner).target).a();
                break;
            case 3:
                PayPalProfileSharingActivity.a((PayPalProfileSharingActivity) ((CallbackDispatcher) owner).target);
                break;
            // Any kind other than 1 to 3, including 4, takes this branch and is treated as a
            // payment screen.
            default:
                ((PaymentActivity) ((CallbackDispatcher) owner).target).a();
        }
    }
}

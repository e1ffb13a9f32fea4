// Stand-in for the PayPal Android SDK's LoginActivity: it finishes at once as cancelled. The
// short-named members are the ones the project's copies of the SDK's internals use.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public final class LoginActivity extends Activity {
    public PayPalService C;
    /** the chosen list entry */
    public int z;
    /** the screen's views (o: the row showing the chosen entry) */
    public Views A;

    public static final class Views {
        public app.widget.ItemListener o;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b();
    }

    public void b() {
        setResult(RESULT_CANCELED);
        finish();
    }
}

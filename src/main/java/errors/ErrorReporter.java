/*
 * Logs the activity's simple class name and the reply code under the paypal.sdk tag, then finishes
 * the activity without showing the user anything.
 */
package errors;

import android.app.Activity;
import android.util.Log;

import core.Payload;

/**
 * Ends a PayPal screen whose service call failed.
 */
public final class ErrorReporter {
    private ErrorReporter() {}

    public static void report(Activity activity, Payload error) {
        Log.e("paypal.sdk", activity.getClass().getSimpleName() + " service error " + error.code);
        activity.finish();
    }
}

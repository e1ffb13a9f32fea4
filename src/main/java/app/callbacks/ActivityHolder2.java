/*
 * A plain mutable holder; activity stays null until a caller assigns it.
 */
package app.callbacks;

import android.app.Activity;

/** Holds the activity that QueryCompleteListener mode 2 sends back to the login screen. */
public final class ActivityHolder2 {
    public Activity activity;
}

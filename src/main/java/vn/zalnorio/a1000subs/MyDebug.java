/*
 * Thin wrappers that write a message to Logcat under the tag MyDebug, at debug or error level.
 */
package vn.zalnorio.a1000subs;

import android.util.Log;

/** Debug log of the bonus check (Main_Activity). */
public final class MyDebug {
    public static void d(String message) {
        Log.d("MyDebug", message);
    }

    public static void e(String message) {
        Log.e("MyDebug", message);
    }
}

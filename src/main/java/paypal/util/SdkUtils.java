/*
 * Static helpers for looking up a class by name, turning an installation id into a store key, and
 * showing a one-button message dialog.
 */
package paypal.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * PayPal's helpers: showMessage shows a message in a dialog, storeKey derives the key of the
 * stored values.
 */
public final class SdkUtils {
   private SdkUtils() {}

   // The kind picks which of the merged factories this object stands for.
   public SdkUtils(int kind) {
   }

   // The class of that name, or null when it is not there.
   public static Class findClass(String className) {
      try {
         // Class.forName also initializes the class; only ClassNotFoundException is turned into
         // null, and other linkage errors still propagate.
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         return null;
      }
   }

   public static String storeKey(String installationId) {
      // String.valueOf turns a null id into the text "null" rather than throwing.
      return String.valueOf(installationId);
   }

   public static void showMessage(Activity activity, String message, int dialogId) {
      // The OK button has no listener, so tapping it only dismisses the dialog.
      new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
   }
}

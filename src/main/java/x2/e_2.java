package x2;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * PayPal's helpers: v shows a message in a dialog, q derives the key of the stored values.
 */
public final class e_2 {
   private e_2() {}

   // The kind picks which of the merged factories this object stands for.
   public e_2(int kind) {
   }

   // The class of that name, or null when it is not there.
   public static Class n(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         return null;
      }
   }

   public static String q(String installationId) {
      return String.valueOf(installationId);
   }

   public static void v(Activity activity, String message, int dialogId) {
      new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
   }
}

/*
 * Writes login and token values to the shared "PayPalStore" preferences file, under keys that
 * start with the store's prefix. Each save opens an editor, puts or removes one key, and applies
 * the change.
 */
package paypal.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * PayPal's stored values: one SharedPreferences file per store; a store made from another and an
 * environment name keeps that environment's values apart (key prefix).
 */
public final class PayPalStore {
   public final SharedPreferences preferences;
   public final String keyPrefix;

   public PayPalStore(Context context, paypal.util.SdkUtils ignored) {
      this.preferences = context.getSharedPreferences("PayPalStore", Context.MODE_PRIVATE);
      this.keyPrefix = "";
   }

   public PayPalStore(PayPalStore base, String environment) {
      this.preferences = base.preferences;
      // Prefixes stack: a base with prefix "" and environment "test" gives keys such as
      // "test.token", and deriving again with "x" gives "test.x.token".
      this.keyPrefix = base.keyPrefix + environment + ".";
   }

   // Writes the login info; empty info clears it.
   public void saveLoginInfo(paypal.store.LoginInfo info) {
      SharedPreferences.Editor editor = preferences.edit();
      if (info == null || !info.identifiesUser()) {
         editor.remove(keyPrefix + "loginEmail");
      } else {
         // Only the e-mail is stored, so a phone-only info passes the check and writes a null
         // e-mail.
         editor.putString(keyPrefix + "loginEmail", info.email);
      }
      // apply queues the write and returns without waiting for the disk.
      editor.apply();
   }

   // Writes the token; a token without a value clears it.
   public void saveTokenInfo(paypal.store.TokenInfo tokenInfo, String clientId) {
      SharedPreferences.Editor editor = preferences.edit();
      if (tokenInfo == null || tokenInfo.token == null) {
         editor.remove(keyPrefix + "token");
      } else {
         editor.putString(keyPrefix + "token", tokenInfo.token);
      }
      editor.apply();
   }
}

package d4;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * PayPal's stored values: one SharedPreferences file per store; a store made from another and an
 * environment name keeps that environment's values apart (key prefix).
 */
public final class a_2 {
   public final SharedPreferences a;
   public final String b;

   public a_2(Context context, x2.e_2 ignored) {
      this.a = context.getSharedPreferences("PayPalStore", Context.MODE_PRIVATE);
      this.b = "";
   }

   public a_2(a_2 base, String environment) {
      this.a = base.a;
      this.b = base.b + environment + ".";
   }

   // Writes the login info; empty info clears it.
   public void q(app.parcel.V_2 info) {
      SharedPreferences.Editor editor = a.edit();
      if (info == null || !info.a()) {
         editor.remove(b + "loginEmail");
      } else {
         editor.putString(b + "loginEmail", info.b);
      }
      editor.apply();
   }

   // Writes the token; a token without a value clears it.
   public void r(app.parcel.X_2 token, String clientId) {
      SharedPreferences.Editor editor = a.edit();
      if (token == null || token.b == null) {
         editor.remove(b + "token");
      } else {
         editor.putString(b + "token", token.b);
      }
      editor.apply();
   }
}

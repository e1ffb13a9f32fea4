package paypal.ui;

import android.app.Activity;
import android.widget.LinearLayout;

import app.dispatch.ServiceError;

import app.parcel.F0_2;
import app.parcel.G0_2;
import app.parcel.h0_2;
import app.parcel.x0_2;

import paypal.ui.L_2;
import paypal.ui.Q_2;
import paypal.ui.z_2;

import x2.e_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * kind decides which reply each callback gives; only kind 3 handles errors differently.
 */
public final class PaymentFlowController implements ResultCallback, z_2 {
   public Q_2 host;
   public final int kind;

   public PaymentFlowController(int kind) {
      this.kind = kind;
   }

   @Override
   public void onNavigate() {
      // Kind 0 reports 23, kind 1 reports 20, kind 2 reports 21, and any other kind calls m().
      switch(this.kind) {
      case 0:
         this.host.a.c(23);
         break;
      case 1:
         this.host.a.c(20);
         break;
      case 2:
         this.host.a.c(21);
         break;
      default:
         h0_2 ignored = Q_2.w;
         this.host.a.m();
      }

   }

   @Override
   public void onError(ServiceError error) {
      switch(this.kind) {
      case 3:
         Activity activity = this.host;
         // Dialog 2 may not be showing here. dismissDialog throws IllegalArgumentException in that
         // case, and it is ignored.
         try {
            activity.dismissDialog(2);
         } catch (IllegalArgumentException e) {
            ;
         }

         String message = F0_2.a((String)error.code);
         e_2.v(activity, message, 1);
         break;
      default:
         Q_2 current = this.host;
         // Unlike kind 3, this path has no catch, so dialog 2 must be showing.
         current.dismissDialog(2);
         // error.code must be a non-null String, and the match is exact.
         if(((String)error.code).equals("invalid_nonce")) {
            // An expired session cannot be retried, so the pay button stays disabled.
            ((LinearLayout)current.e.k).setEnabled(false);
            G0_2 expired = G0_2.SESSION_EXPIRED_MESSAGE;
            String expiredMessage = F0_2.b.a(expired);
            e_2.v(current, expiredMessage, 4);
         } else {
            ((LinearLayout)current.e.k).setEnabled(true);
            String failureMessage = F0_2.a((String)error.code);
            e_2.v(current, failureMessage, 1);
         }
      }

   }

   @Override
   public void d(Object result) {
      // Only an x0_2 result carries app info; any other result calls i().
      if(result instanceof x0_2) {
         x0_2 response = (x0_2)result;
         L_2 appInfo = new L_2();
         Iterator keys = response.m.keySet().iterator();
         ArrayList enabled = new ArrayList();

         // Keep the keys whose flag is "Y".
         while(keys.hasNext()) {
            String key = (String)keys.next();
            // The value is upper-cased, so "y" counts as well. Keys use Locale.US, so the result
            // does not depend on the device locale.
            if(((String)response.m.get(key)).toUpperCase().equals("Y")) {
               enabled.add(key.toLowerCase(Locale.US));
            }
         }

         appInfo.a = enabled;
         appInfo.b = response.n;
         appInfo.c = response.o;
         appInfo.d = response.p;
         Q_2 current = this.host;
         current.u = appInfo;
         // Also stored on the intent under this key, so readers of the intent see it.
         current.getIntent().putExtra("com.paypal.android.sdk.payments.ppAppInfo", current.u);
         // g() runs while dialog 2 may still be showing.
         current.g();

         try {
            current.dismissDialog(2);
         } catch (IllegalArgumentException e) {
            ;
         }
      } else {
         this.host.i();
      }

   }
}

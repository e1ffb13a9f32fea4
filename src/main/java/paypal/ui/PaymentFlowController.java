/*
 * Callbacks for the app-info screen, with the branch in each method picked by kind; host must be
 * set before any of them runs. onNavigate passes 23, 20 or 21 to the service's c() for kinds 0 to
 * 2, and calls m() for any other kind. onError dismisses dialog 2 and shows a message built from
 * the error code, disabling the pay button only for an expired nonce. onResult turns an
 * AppInfoReply into a PayPalAppInfo, stores it on the host and on the host's intent, then notifies
 * the host.
 */
package paypal.ui;

import android.widget.LinearLayout;

import app.dispatch.ServiceError;

import paypal.net.MessageTable;
import paypal.net.MessageKey;
import paypal.ui.ScreenState;
import paypal.net.AppInfoReply;

import paypal.ui.PayPalAppInfo;
import paypal.ui.AppInfoActivity;
import paypal.ui.ServiceResultListener;

import paypal.util.SdkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class PaymentFlowController implements ResultCallback, ServiceResultListener {
   public AppInfoActivity host;
   public final int kind;

   public PaymentFlowController(int kind) {
      this.kind = kind;
   }

   @Override
   public void onNavigate() {
      switch(this.kind) {
      case 0:
         this.host.service.c(23);
         break;
      case 1:
         this.host.service.c(20);
         break;
      case 2:
         this.host.service.c(21);
         break;
      default:
         ScreenState ignored = AppInfoActivity.sharedState;
         this.host.service.m();
      }

   }

   @Override
   public void onError(ServiceError error) {
      switch(this.kind) {
      case 3:
         try {
            // dismissDialog throws IllegalArgumentException when dialog 2 was never shown; kind 3
            // swallows it, so the error message is still displayed.
            this.host.dismissDialog(2);
         } catch (IllegalArgumentException e) {
            ;
         }

         String message = MessageTable.errorMessage((String)error.code);
         SdkUtils.showMessage(this.host, message, 1);
         break;
      default:
         AppInfoActivity current = this.host;
         // This path does not catch IllegalArgumentException, so dialog 2 must have been shown
         // through the host before the error arrives.
         current.dismissDialog(2);
         // error.code must be a non-null String, and the match is exact.
         if(((String)error.code).equals("invalid_nonce")) {
            // An expired session cannot be retried, so the pay button stays disabled.
            ((LinearLayout)current.views.payButton).setEnabled(false);
            String expiredMessage = MessageTable.instance.get(MessageKey.SESSION_EXPIRED_MESSAGE);
            SdkUtils.showMessage(current, expiredMessage, 4);
         } else {
            ((LinearLayout)current.views.payButton).setEnabled(true);
            String failureMessage = MessageTable.errorMessage((String)error.code);
            SdkUtils.showMessage(current, failureMessage, 1);
         }
      }

   }

   @Override
   public void onResult(Object result) {
      // Only an AppInfoReply result carries app info; any other result calls onAppInfoFailed().
      if(result instanceof AppInfoReply) {
         AppInfoReply response = (AppInfoReply)result;
         PayPalAppInfo appInfo = new PayPalAppInfo();
         Iterator keys = response.capabilities.keySet().iterator();
         ArrayList enabled = new ArrayList();

         // Keep the keys whose flag is "Y".
         while(keys.hasNext()) {
            String key = (String)keys.next();
            // The flag is upper-cased before the compare, so "y" also counts, and kept keys are
            // lower-cased in the US locale. For example, {"Vault":"y","Card":"N"} yields
            // ["vault"]. Each key's value must be non-null.
            if(response.capabilities.get(key).toUpperCase().equals("Y")) {
               enabled.add(key.toLowerCase(Locale.US));
            }
         }

         appInfo.capabilities = enabled;
         appInfo.b = response.n;
         appInfo.c = response.o;
         appInfo.d = response.p;
         AppInfoActivity current = this.host;
         current.appInfo = appInfo;
         // An Intent extra stays on the activity's intent, so the app info is still there when the
         // activity is recreated with that same intent.
         current.getIntent().putExtra("com.paypal.android.sdk.payments.ppAppInfo", current.appInfo);
         // onAppInfoReady() runs while dialog 2 may still be showing.
         current.onAppInfoReady();

         try {
            // As in kind 3, a dialog 2 that is not showing is ignored, and the app info stays
            // applied.
            current.dismissDialog(2);
         } catch (IllegalArgumentException e) {
            ;
         }
      } else {
         this.host.onAppInfoFailed();
      }

   }
}

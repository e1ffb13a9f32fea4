/*
 * Serves as the ServiceConnection for several clients, switching on type: type 0 hands connect and
 * disconnect to a ServiceConnectionManager through tasks posted on its handler, while the other
 * types take the local service from the binder and store it in the matching activity, and
 * disconnect nulls that field again. Most activity types pass a ServiceReadyCallback pointing back
 * here and continue at once only when service.g returns true.
 */
package app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.paypal.android.sdk.payments.LoginActivity;
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity;
import com.paypal.android.sdk.payments.PayPalProfileSharingActivity;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmActivity;
import com.paypal.android.sdk.payments.PaymentMethodActivity;

import paypal.ui.SharedRecord;
import app.support.CallbackDispatcher;
import paypal.ui.CheckoutActivity;
import paypal.ui.ExtrasChecker;
import paypal.ui.PayPalServiceBinder;
import paypal.ui.ServiceReadyCallback;

import java.util.Calendar;

// The type selects which component this connection serves.
public final class ServiceConnectionImpl implements ServiceConnection {
  /**
   * 0 for the manager, 1 to 6 for the named activities, any other value for CheckoutActivity.
   */
  public final int type;
  /**
   * Cast according to type on every callback, so the object must match the type.
   */
  public Object target;

  /**
   * Type 3 is the profile sharing case; target has to be assigned before the connection is used.
   */
  public ServiceConnectionImpl() {
    this.type = 3;
  }
  
  @Override
  public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    switch (type) {
      case 0:
        ServiceConnectionManager manager = (ServiceConnectionManager) target;
        manager.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
        // Linking runs as a posted task on the manager's handler rather than inside this callback.
        LinkDeathTask linkDeathTask = new LinkDeathTask(this, iBinder);
        manager.getHandler().post(linkDeathTask);
        break;
      case 1: {
        // The cast requires the binder to be a PayPalServiceBinder, which holds the service
        // directly.
        PayPalService service = ((PayPalServiceBinder) iBinder).service;
        LoginActivity activity = (LoginActivity) target;
        activity.C = service;
        // Each activity type builds its callback with its own number: 0 here, then 1, 2, 3, 4 and
        // 5 for the later cases.
        ServiceReadyCallback request = new ServiceReadyCallback(0);
        request.connection = this;
        if (service.g(request)) {
          activity.b();
        }
        break;
      }
      case 2: {
        int i = PayPalFuturePaymentActivity.f;
        PayPalFuturePaymentActivity activity = (PayPalFuturePaymentActivity) target;
        // A finishing activity is skipped entirely; cases 1, 5 and the default store the service
        // without this check.
        if (!activity.isFinishing()) {
          PayPalService service = ((PayPalFuturePaymentActivity) target).c = ((PayPalServiceBinder) iBinder).service;
          ServiceReadyCallback request = new ServiceReadyCallback(1);
          request.connection = this;
          if (service.g(request)) {
            PayPalFuturePaymentActivity.b(activity);
          }
        }
        break;
      }
      case 3: {
        PayPalProfileSharingActivity activity = (PayPalProfileSharingActivity) target;
        if (!activity.isFinishing()) {
          PayPalService service = ((PayPalProfileSharingActivity) target).c = ((PayPalServiceBinder) iBinder).service;
          String errorMessage;
          // Three checks run in turn: service state, service extras, then all extras; the first
          // failure picks the message logged below.
          if (service.c == null) {
            int i = PayPalProfileSharingActivity.f;
            errorMessage = "Service state invalid.  Did you start the PayPalService?";
          } else {
            ExtrasChecker v = new ExtrasChecker(activity.getIntent(), activity.c.c, true);
            if (!v.hasValidServiceExtras()) {
              int i = PayPalProfileSharingActivity.f;
              errorMessage = "Service extras invalid.  Please see the docs.";
            } else {
              if (v.hasValidExtras()) {
                // Valid extras end here: either a(activity) when activity.c.b.a() is true, or a
                // stored time one second ahead and a call to f with a CallbackDispatcher of kind
                // 28.
                if (activity.c.b.a()) {
                  PayPalProfileSharingActivity.a(activity);
                  return;
                }
                Calendar instance = Calendar.getInstance();
                // Field 13 is Calendar.SECOND, so the stored time is now plus one second.
                instance.add(13, 1);
                activity.a = instance.getTime();
                activity.c.f(new CallbackDispatcher(activity, 28), false);
                return;
              }
              int i = PayPalProfileSharingActivity.f;
              errorMessage = "Extras invalid.  Please see the docs.";
            }
          }
          // Reached only from a failed check: the error is logged, result code 2 is set and the
          // activity finishes.
          Log.e("PayPalProfileSharingActivity", errorMessage);
          activity.setResult(2);
          activity.finish();
        }
        break;
      }
      case 4: {
        int i = PaymentActivity.f;
        PaymentActivity activity = (PaymentActivity) target;
        if (!activity.isFinishing()) {
          PayPalService service = ((PaymentActivity) target).c = ((PayPalServiceBinder) iBinder).service;
          ServiceReadyCallback request = new ServiceReadyCallback(2);
          request.connection = this;
          if (service.g(request)) {
            PaymentActivity.b(activity);
          }
        }
        break;
      }
      case 5: {
        int i = PaymentConfirmActivity.y;
        PayPalService service = ((PayPalServiceBinder) iBinder).service;
        PaymentConfirmActivity activity = (PaymentConfirmActivity) target;
        activity.v = service;
        ServiceReadyCallback request = new ServiceReadyCallback(3);
        request.connection = this;
        if (service.g(request)) {
          PaymentConfirmActivity.g(activity);
        }
        break;
      }
      case 6: {
        int i = PaymentMethodActivity.w;
        PaymentMethodActivity activity = (PaymentMethodActivity) target;
        if (!activity.isFinishing()) {
          PayPalService service = ((PaymentMethodActivity) target).t = ((PayPalServiceBinder) iBinder).service;
          ServiceReadyCallback request = new ServiceReadyCallback(4);
          request.connection = this;
          if (service.g(request)) {
            PaymentMethodActivity.c(activity);
          }
        }
        break;
      }
      default: {
        SharedRecord record = CheckoutActivity.sharedRecord;
        PayPalService service = ((PayPalServiceBinder) iBinder).service;
        CheckoutActivity activity = (CheckoutActivity) target;
        activity.service = service;
        ServiceReadyCallback request = new ServiceReadyCallback(5);
        request.connection = this;
        if (service.g(request)) {
          CheckoutActivity.onServiceReady(activity);
        }
        break;
      }
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
    // Type 0 posts a DisconnectTask of kind 1 to detach the manager on its handler; the other
    // types only null the service field set on connect.
    switch (type) {
      case 0: {
        ServiceConnectionManager manager = (ServiceConnectionManager) target;
        manager.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
        DisconnectTask disconnectTask = new DisconnectTask(this, 1);
        manager.getHandler().post(disconnectTask);
        break;
      }
      case 1:
        ((LoginActivity) target).C = null;
        break;
      case 2:
        ((PayPalFuturePaymentActivity) target).c = null;
        int i2 = PayPalFuturePaymentActivity.f;
        break;
      case 3:
        ((PayPalProfileSharingActivity) target).c = null;
        int i3 = PayPalProfileSharingActivity.f;
        break;
      case 4:
        ((PaymentActivity) target).c = null;
        int i4 = PaymentActivity.f;
        break;
      case 5:
        ((PaymentConfirmActivity) target).v = null;
        break;
      case 6:
        ((PaymentMethodActivity) target).t = null;
        break;
      default:
        ((CheckoutActivity) target).service = null;
        break;
    }
  }

  public ServiceConnectionImpl(Object target, int type) {
    this.type = type;
    this.target = target;
  }
}

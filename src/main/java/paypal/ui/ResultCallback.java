/*
 * Two callbacks: onError takes a ServiceError, and onNavigate is what ClickableUrlSpan calls
 * before opening its URL.
 */
package paypal.ui;

import app.dispatch.ServiceError;

public interface ResultCallback {
   void onError(ServiceError error);

   void onNavigate();
}

package paypal.ui;

import app.dispatch.a_2;

/**
 * onError receives the failure; onNavigate takes no arguments.
 */
public interface ResultCallback {
   void onError(a_2 error);

   void onNavigate();
}

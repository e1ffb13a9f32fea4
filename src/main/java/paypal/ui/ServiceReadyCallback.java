/*
 * Holds which screen is binding, fixed at construction, and its connection, which is set later.
 */
package paypal.ui;

import app.service.ServiceConnectionImpl;

/**
 * Handed to PayPalService when a screen binds; kind says which screen, connection is its binding.
 */
public final class ServiceReadyCallback {
   public final int kind;
   public ServiceConnectionImpl connection;

   public ServiceReadyCallback(int kind) {
      this.kind = kind;
   }
}

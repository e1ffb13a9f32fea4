/*
 * A mutable holder of a request id and a token; a() is true whenever a token is set.
 */
package paypal.store;

/**
 * State of a PayPal session: requestId the id of the current request, token the login held, if
 * any.
 */
public final class SessionState {
   public String requestId;
   public String token;

   // Whether a login is held, so a screen may skip asking for one.
   public boolean a() {
      return token != null;
   }
}

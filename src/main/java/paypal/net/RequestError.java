/*
 * Two final fields: the status code, which is 0 when there was no response, and the exception.
 */
package paypal.net;

/**
 * A failed PayPal request: its error code and cause.
 */
public final class RequestError {
   public final int code;
   public final Exception cause;

   public RequestError(int code, Exception cause) {
      this.code = code;
      this.cause = cause;
   }
}

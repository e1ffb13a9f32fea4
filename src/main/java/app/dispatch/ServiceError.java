/*
 * Keeps the code untyped, as Object, in a public mutable field.
 */
package app.dispatch;

/**
 * A PayPal service error; code is its error code (for example "invalid_nonce").
 */
public final class ServiceError {
   public Object code;

   public ServiceError(Object code) {
      this.code = code;
   }
}

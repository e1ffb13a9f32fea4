package app.dispatch;

/**
 * A PayPal service error; c is its error code (for example "invalid_nonce").
 */
public final class a_2 {
   public Object c;

   public a_2(Object code) {
      this.c = code;
   }
}

package app.parcel;

/**
 * A failed PayPal request: its error code and cause.
 */
public final class m_2 {
   public final int code;
   public final Exception cause;

   public m_2(int code, Exception cause) {
      this.code = code;
      this.cause = cause;
   }
}

package app.parcel;

/**
 * PayPal's phone number rules.
 */
public final class P_2 {
   private static final P_2 instance = new P_2();

   private P_2() {}

   public static P_2 r() {
      return instance;
   }
}

package c5;

/**
 * PayPal store helper: c clears what the store keeps.
 */
public final class b_2 {
   private b_2() {}

   public static void c(d4.a_2 store) {
      store.a.edit().clear().apply();
   }
}

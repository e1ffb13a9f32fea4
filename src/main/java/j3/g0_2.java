package j3;

/**
 * PayPal store helper: b forgets the store's login info.
 */
public final class g0_2 {
   private g0_2() {}

   public static void b(d4.a_2 store) {
      store.q(null);
   }
}

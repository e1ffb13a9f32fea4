/*
 * Passing null makes saveLoginInfo remove the stored login e-mail.
 */
package paypal.store;

/**
 * PayPal store helper: clear forgets the store's login info.
 */
public final class LoginInfoCleaner {
   private LoginInfoCleaner() {}

   public static void clear(PayPalStore store) {
      store.saveLoginInfo(null);
   }
}

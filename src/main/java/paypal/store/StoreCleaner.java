package paypal.store;

/**
 * PayPal store helper: clear removes everything the store keeps.
 */
public final class StoreCleaner {
   private StoreCleaner() {}

   public static void clear(PayPalStore store) {
      // clear wipes the whole preferences file, so values under every environment prefix are
      // removed too.
      store.preferences.edit().clear().apply();
   }
}

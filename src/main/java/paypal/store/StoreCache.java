package paypal.store;

import java.util.HashMap;
import java.util.Map;

/**
 * PayPal's cached stores, by environment name.
 */
public final class StoreCache {
   /**
    * One map shared across the process, keyed by environment name and starting empty.
    */
   public static final Map<String, Object> stores = new HashMap<>();

   private StoreCache() {}
}

package app.parcel;

import java.util.HashMap;
import java.util.Map;

/**
 * PayPal's cached stores, by environment name.
 */
public final class T_2 {
   public static final Map<String, Object> a = new HashMap<>();

   private T_2() {}
}

package app.parcel;

import java.util.EnumMap;

/**
 * PayPal's messages: a(code) for a server error code, b.a(key) for a fixed message.
 */
public final class F0_2 {
   public static final F0_2 b = new F0_2();
   private final EnumMap<G0_2, String> messages = new EnumMap<>(G0_2.class);

   private F0_2() {
      messages.put(G0_2.SESSION_EXPIRED_MESSAGE, "Your session has expired. Please try again.");
   }

   public static String a(String code) {
      return "There was a problem processing your request (" + code + ").";
   }

   public String a(G0_2 key) {
      return messages.get(key);
   }
}

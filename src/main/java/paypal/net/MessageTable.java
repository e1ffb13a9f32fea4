/*
 * Fixed user-facing texts: one eager instance fills an EnumMap when the class loads, and a static
 * method builds error text from a code.
 */
package paypal.net;

import java.util.EnumMap;

/**
 * PayPal's messages: errorMessage(code) for a server error code, instance.get(key) for a fixed
 * message.
 */
public final class MessageTable {
   public static final MessageTable instance = new MessageTable();
   private final EnumMap<MessageKey, String> messages = new EnumMap<>(MessageKey.class);

   private MessageTable() {
      messages.put(MessageKey.SESSION_EXPIRED_MESSAGE, "Your session has expired. Please try again.");
   }

   public static String errorMessage(String code) {
      // For code "123" this gives "There was a problem processing your request (123)."; a null
      // code shows as "null".
      return "There was a problem processing your request (" + code + ").";
   }

   public String get(MessageKey key) {
      return messages.get(key);
   }
}

/*
 * An eager singleton: the single instance is made when the class loads, and the private
 * constructor blocks any other.
 */
package paypal.phone;

/**
 * PayPal's phone number rules.
 */
public final class PhoneNumberUtil {
   private static final PhoneNumberUtil instance = new PhoneNumberUtil();

   private PhoneNumberUtil() {}

   public static PhoneNumberUtil getInstance() {
      return instance;
   }
}

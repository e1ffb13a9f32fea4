/*
 * Wraps one country code string, fixed at construction.
 */
package paypal.phone;

/**
 * A phone country code.
 */
public final class CountryCode {
   public final String code;

   public CountryCode(String code) {
      this.code = code;
   }
}

/*
 * Three final fields: a country code, the number string, and the PhoneNumberUtil passed in.
 */
package paypal.phone;

/**
 * A phone number: its country code and the number.
 */
public final class PhoneNumber {
   public final PhoneNumberUtil rules;
   public final CountryCode countryCode;
   public final String number;

   public PhoneNumber(PhoneNumberUtil rules, CountryCode countryCode, String number) {
      this.rules = rules;
      this.countryCode = countryCode;
      this.number = number;
   }
}

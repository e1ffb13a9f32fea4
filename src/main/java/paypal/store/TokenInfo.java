/*
 * A mutable token record with card details: isValid checks that a token is present and unexpired,
 * and redactCardNumber masks a card number.
 */
package paypal.store;

import java.util.Date;

/**
 * A stored PayPal token: the payer id, the token, when it expires (validUntil); the tokenized
 * card (number, type, expiry month and year).
 */
public final class TokenInfo {
   public String payerId;
   public String token;
   public Date validUntil;
   public String cardNumber;
   public Object cardType;
   public int expiryMonth;
   public int expiryYear;

   // Only the last four digits of a card number are kept.
   public static String redactCardNumber(String cardNumber) {
      if (cardNumber == null || cardNumber.length() < 4) {
         return cardNumber;
      }
      // For "4111111111111111" this returns "x-1111"; a null string, or one shorter than four
      // characters, comes back unchanged.
      return "x-" + cardNumber.substring(cardNumber.length() - 4);
   }

   // A token is usable while it has a value and has not expired.
   public boolean isValid() {
      // Expiry is checked against the device clock, and a token without validUntil never counts as
      // valid.
      return token != null && validUntil != null && validUntil.after(new Date());
   }
}

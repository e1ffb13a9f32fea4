package app.parcel;

import java.util.Date;

/**
 * A stored PayPal token: a the payer id, b the token, c when it expires; d to s the tokenized
 * card (number, type, expiry month and year).
 */
public final class X_2 {
   public String a;
   public String b;
   public Date c;
   public String d;
   public Object e;
   public int f;
   public int s;

   // Only the last four digits of a card number are kept.
   public static String a(String cardNumber) {
      if (cardNumber == null || cardNumber.length() < 4) {
         return cardNumber;
      }
      return "x-" + cardNumber.substring(cardNumber.length() - 4);
   }

   // A token is usable while it has a value and has not expired.
   public boolean b() {
      return b != null && c != null && c.after(new Date());
   }
}

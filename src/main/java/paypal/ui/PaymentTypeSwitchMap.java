package paypal.ui;

public abstract class PaymentTypeSwitchMap {
   // Switch case index for each payment type, keyed by its ordinal.
   public static final int[] SWITCH_MAP = new int[PaymentType.values().length];

   static {
      // A constant missing at run time leaves its slot at 0. For example, CreditCard has ordinal
      // 1, so SWITCH_MAP[1] is 3.
      try {
         SWITCH_MAP[PaymentType.PayPal.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         SWITCH_MAP[PaymentType.CreditCardToken.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         SWITCH_MAP[PaymentType.CreditCard.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}

/*
 * Holds a single colour constant; the private constructor prevents instances.
 */
package paypal.ui;

/**
 * PayPal's colours: SERVER_BANNER_BACKGROUND the background of the server banner.
 */
public final class PayPalColors {
   public static final int SERVER_BANNER_BACKGROUND = 0xFF009CDE;

   private PayPalColors() {}
}

package paypal.ui;

/**
 * A funding source offered on PayPal's confirm screen.
 */
public final class PaymentItem {
}

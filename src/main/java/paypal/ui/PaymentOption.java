package paypal.ui;

/**
 * An option (such as a shipping address) offered on PayPal's confirm screen.
 */
public final class PaymentOption {
}

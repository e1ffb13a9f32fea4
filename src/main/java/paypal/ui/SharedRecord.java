package paypal.ui;

/**
 * The record CheckoutActivity shares between its instances; it carries nothing itself.
 */
public final class SharedRecord {}

package paypal.ui;

/**
 * What PayPalService's helper of mode 22 is known by.
 */
public interface ServiceHelper {}

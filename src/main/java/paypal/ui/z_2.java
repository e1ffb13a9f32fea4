package paypal.ui;

/**
 * Receives the result of a PayPal service request.
 */
public interface z_2 {
   void d(Object result);
}

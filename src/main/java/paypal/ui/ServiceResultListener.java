/*
 * Implementers get the request's result as an untyped object.
 */
package paypal.ui;

/**
 * Receives the result of a PayPal service request.
 */
public interface ServiceResultListener {
   void onResult(Object result);
}

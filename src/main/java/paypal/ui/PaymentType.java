/*
 * Payment types used to start confirmation: a PayPal account, a card, or a saved card token.
 */
package paypal.ui;

public enum PaymentType {
   PayPal,
   CreditCard,
   CreditCardToken;
}

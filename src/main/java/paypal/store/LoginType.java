/*
 * Two ways of logging in: by e-mail or by phone.
 */
package paypal.store;

/**
 * How the user last logged in to PayPal.
 */
public enum LoginType {
   EMAIL,
   PHONE
}

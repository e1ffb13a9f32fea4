/*
 * The single key for which the message table holds a text.
 */
package paypal.net;

/**
 * Keys of PayPal's message table.
 */
public enum MessageKey {
   SESSION_EXPIRED_MESSAGE
}

package app.parcel;

/**
 * Keys of PayPal's message table.
 */
public enum G0_2 {
   SESSION_EXPIRED_MESSAGE
}

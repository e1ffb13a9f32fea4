package app.parcel;

/**
 * How the user last logged in to PayPal.
 */
public enum W_2 {
   EMAIL,
   PHONE
}

package app.parcel;

/**
 * PayPal's colours: i the background of the server banner.
 */
public final class L_2 {
   public static final int i = 0xFF009CDE;

   private L_2() {}
}

package app.parcel;

/**
 * A phone number that cannot be read.
 */
public final class i0_2 extends Exception {
   public i0_2(String message) {
      super(message);
   }
}

package app.parcel;

/**
 * A phone country code.
 */
public final class d0_2 {
   public final String a;

   public d0_2(String code) {
      this.a = code;
   }
}

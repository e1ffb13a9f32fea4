package app.parcel;

/**
 * Saved PayPal login info: a the phone, b the e-mail, c how the user last logged in.
 */
public final class V_2 {
   public m0_2 a;
   public String b;
   public W_2 c;

   // Worth keeping only when it names the user somehow.
   public boolean a() {
      return a != null || b != null;
   }
}

package app.parcel;

/**
 * State of a PayPal session: h the id of the current request, token the login held, if any.
 */
public final class S_2 {
   public String h;
   public String token;

   // Whether a login is held, so a screen may skip asking for one.
   public boolean a() {
      return token != null;
   }
}

package app.parcel;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date format PayPal stores token expiry in.
 */
public final class n0_2 extends SimpleDateFormat {
   public n0_2(String pattern, Locale locale) {
      super(pattern, locale);
   }
}

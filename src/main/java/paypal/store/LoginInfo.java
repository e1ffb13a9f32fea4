/*
 * Mutable login info; identifiesUser is true when a phone or an e-mail is set, whatever the login
 * type.
 */
package paypal.store;

import paypal.phone.PhoneNumber;

/**
 * Saved PayPal login info: the phone, the e-mail, how the user last logged in.
 */
public final class LoginInfo {
   public PhoneNumber phone;
   public String email;
   public LoginType loginType;

   // Worth keeping only when it names the user somehow.
   public boolean identifiesUser() {
      return phone != null || email != null;
   }
}

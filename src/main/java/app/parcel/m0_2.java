package app.parcel;

/**
 * A phone number: a its country code, b the number.
 */
public final class m0_2 {
   public final P_2 rules;
   public final d0_2 a;
   public final String b;

   public m0_2(P_2 rules, d0_2 country, String number) {
      this.rules = rules;
      this.a = country;
      this.b = number;
   }
}

package app.parcel;

/**
 * A PayPal server request and its reply: g the reply body, j the debug id, h the error if any.
 */
public class K_2 {
   public String g;
   public String j;
   public m_2 h;
   public final String name;

   public K_2(String name) {
      this.name = name;
   }

   public String k() {
      return name;
   }

   // A request whose reply is in and carries no error is parsed.
   public boolean l() {
      return h == null;
   }

   public void f() throws Exception {
   }

   public void b(m_2 error) {
      this.h = error;
   }
}

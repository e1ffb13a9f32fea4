package k0;

import android.content.Intent;

import java.util.ArrayList;

/**
 * A queued in-process broadcast: the intent and the receivers it goes to.
 */
public final class b_2 {
   public final Intent a;
   public final ArrayList b;

   public b_2(Intent intent, ArrayList receivers) {
      this.a = intent;
      this.b = receivers;
   }
}

package app.parcel;

import java.util.HashMap;
import java.util.Map;

/**
 * A PayPal app-info reply: m maps each capability to "Y" or "N"; n, o and p are passed on as they
 * came.
 */
public final class x0_2 {
   public final Map<String, String> m = new HashMap<>();
   public String n;
   public String o;
   public String p;
}

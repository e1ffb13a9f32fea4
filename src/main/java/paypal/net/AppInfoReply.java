/*
 * A mutable holder with a capability map that starts empty and three strings, n, o and p.
 */
package paypal.net;

import java.util.HashMap;
import java.util.Map;

/**
 * A PayPal app-info reply: capabilities maps each capability to "Y" or "N"; n, o and p are passed
 * on as they came.
 */
public final class AppInfoReply {
   public final Map<String, String> capabilities = new HashMap<>();
   public String n;
   public String o;
   public String p;
}

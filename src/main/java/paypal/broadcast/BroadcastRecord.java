/*
 * Pairs an intent with the receivers it goes to; the manager's deliver calls each of these
 * receivers with this intent.
 */
package paypal.broadcast;

import android.content.Intent;

import java.util.ArrayList;

/**
 * A queued in-process broadcast: the intent and the receivers it goes to.
 */
public final class BroadcastRecord {
   public final Intent intent;
   public final ArrayList receivers;

   public BroadcastRecord(Intent intent, ArrayList receivers) {
      this.intent = intent;
      this.receivers = receivers;
   }
}

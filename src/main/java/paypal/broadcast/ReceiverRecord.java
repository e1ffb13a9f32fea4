/*
 * Pairs a receiver with the filter it was registered with; broadcasting is a mutable flag that
 * starts false, and the other fields are final.
 */
package paypal.broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * A registered receiver of PayPal's in-process broadcasts: filter its filter, broadcasting set
 * while a broadcast is collecting receivers.
 */
public final class ReceiverRecord {
   public final IntentFilter filter;
   public final BroadcastReceiver receiver;
   public boolean broadcasting;

   public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
      this.filter = filter;
      this.receiver = receiver;
   }
}

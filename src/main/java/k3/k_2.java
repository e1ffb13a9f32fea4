package k3;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * A registered receiver of PayPal's in-process broadcasts: a its filter, c set while a broadcast
 * is collecting receivers.
 */
public final class k_2 {
   public final IntentFilter a;
   public final BroadcastReceiver b;
   public boolean c;

   public k_2(IntentFilter filter, BroadcastReceiver receiver) {
      this.a = filter;
      this.b = receiver;
   }
}

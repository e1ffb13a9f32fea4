package k3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * PayPal's in-process broadcasts: a the application context, b the lock, c the receivers by
 * action, d the queued broadcasts, e the main-thread handler that delivers them (message 1).
 */
public final class j_2 {
   private static j_2 instance;

   public final Context a;
   public final HashMap<k_2, ArrayList<String>> b = new HashMap<>();
   public final HashMap<String, ArrayList<k_2>> c = new HashMap<>();
   public final ArrayList<k0.b_2> d = new ArrayList<>();
   public final Handler e;

   private j_2(Context context) {
      this.a = context;
      this.e = new Handler(Looper.getMainLooper()) {
         @Override
         public void handleMessage(Message message) {
            if (message.what == 1) {
               deliver();
            }
         }
      };
   }

   public static j_2 a(Context context) {
      synchronized (j_2.class) {
         if (instance == null) {
            instance = new j_2(context.getApplicationContext());
         }
         return instance;
      }
   }

   private void deliver() {
      ArrayList<k0.b_2> queued;
      synchronized (b) {
         queued = new ArrayList<>(d);
         d.clear();
      }
      for (k0.b_2 broadcast : queued) {
         for (Object receiver : broadcast.b) {
            k_2 record = (k_2) receiver;
            record.b.onReceive(a, broadcast.a);
         }
      }
   }
}

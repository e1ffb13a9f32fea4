/*
 * A process-wide queue whose broadcasts are delivered on the main thread. getInstance creates one
 * manager lazily under a class lock. When the handler gets message 1, deliver takes the queued
 * broadcasts and calls each listed receiver's onReceive with the application context. The
 * receivers map also serves as the lock that guards pendingBroadcasts.
 */
package paypal.broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * PayPal's in-process broadcasts: appContext the application context, receivers the lock,
 * actions the receivers by action, pendingBroadcasts the queued broadcasts, handler the
 * main-thread handler that delivers them (message 1).
 */
public final class ClonedLocalBroadcastManager {
   private static ClonedLocalBroadcastManager instance;

   public final Context appContext;
   public final HashMap<ReceiverRecord, ArrayList<String>> receivers = new HashMap<>();
   public final HashMap<String, ArrayList<ReceiverRecord>> actions = new HashMap<>();
   public final ArrayList<BroadcastRecord> pendingBroadcasts = new ArrayList<>();
   public final Handler handler;

   private ClonedLocalBroadcastManager(Context context) {
      this.appContext = context;
      this.handler = new Handler(Looper.getMainLooper()) {
         @Override
         public void handleMessage(Message message) {
            if (message.what == 1) {
               deliver();
            }
         }
      };
   }

   public static ClonedLocalBroadcastManager getInstance(Context context) {
      synchronized (ClonedLocalBroadcastManager.class) {
         if (instance == null) {
            // The application context is stored instead of the caller's, so the shared instance
            // does not hold on to an activity.
            instance = new ClonedLocalBroadcastManager(context.getApplicationContext());
         }
         return instance;
      }
   }

   private void deliver() {
      ArrayList<BroadcastRecord> queued;
      synchronized (receivers) {
         // The queue is copied and cleared under the lock, and receivers run after the lock is
         // released, so a receiver can queue new broadcasts without blocking; those are not
         // delivered in this pass.
         queued = new ArrayList<>(pendingBroadcasts);
         pendingBroadcasts.clear();
      }
      for (BroadcastRecord broadcast : queued) {
         for (Object receiver : broadcast.receivers) {
            ReceiverRecord record = (ReceiverRecord) receiver;
            record.receiver.onReceive(appContext, broadcast.intent);
         }
      }
   }
}

package vn.zalnorio.a1000subs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void d(com.google.firebase.messaging.t remoteMessage) {
        if (remoteMessage.z0() != null) {
            Log.d("MyFirebaseService", "Message Notification Body: " + remoteMessage.z0().a);
            String notificationBody = remoteMessage.z0().a;

            Intent intent = new Intent(this, zMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    android.app.PendingIntent.FLAG_ONE_SHOT);
            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            androidx.core.app.s notificationBuilder =
                    new androidx.core.app.s(this, channelId);
            notificationBuilder.t.icon = R.drawable.ic_start_logo;
            notificationBuilder.d(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_start_logo));
            notificationBuilder.e = androidx.core.app.s.b(getString(R.string.default_notification_channel_id));
            notificationBuilder.f = androidx.core.app.s.b(notificationBody);
            notificationBuilder.c(true);
            notificationBuilder.e(defaultSoundUri);
            notificationBuilder.g = pendingIntent;
            Notification notification = notificationBuilder.t;
            notification.defaults = Notification.DEFAULT_ALL;
            notification.flags = Notification.FLAG_SHOW_LIGHTS | notification.flags;
            notificationBuilder.j = android.app.NotificationManager.IMPORTANCE_HIGH;

            PendingIntent cancelActionPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            androidx.core.app.n cancelAction = new androidx.core.app.n(android.R.drawable.sym_call_missed, "Cancel", cancelActionPendingIntent );
            notificationBuilder.b.add(cancelAction);

            PendingIntent okActionPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            androidx.core.app.n okAction = new androidx.core.app.n(android.R.drawable.sym_call_outgoing, "OK", okActionPendingIntent );
            notificationBuilder.b.add(okAction);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            notificationManager.notify(0, notificationBuilder.a() );
        }
    }

    @Override
    public void e(String token) {
        Log.d("MyFirebaseService", "Refreshed token: " + token);
    }

}

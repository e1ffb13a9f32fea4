// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message from its data bundle; the notification
// part is read from the "gcm.notification.*" keys.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The notification part, or null when the message has none. */
    public Notification getNotification() {
        return bundle.containsKey("gcm.notification.body") ? new Notification(bundle.getString("gcm.notification.body")) : null;
    }

    /**
     * Only the body is read, while Firebase's Notification also offers a title, an icon and more.
     */
    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}

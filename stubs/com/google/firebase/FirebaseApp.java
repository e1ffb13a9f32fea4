// Stand-in for Firebase core's FirebaseApp: there is no project to set up, so initializeApp does nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        // Never null here, while Firebase returns null when no default options are found.
        return DEFAULT;
    }
}

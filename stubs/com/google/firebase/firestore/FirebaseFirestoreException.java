// Stand-in for Firebase Firestore's FirebaseFirestoreException.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Carries no error Code, unlike Firestore's constructor and its getCode.
     */
    public FirebaseFirestoreException(String detailMessage) {
        super(detailMessage);
    }
}

// Stand-in for Firebase Firestore's CollectionReference: a top-level collection of the in-memory database.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.Map;

public class CollectionReference extends Query {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection);
    }

    public DocumentReference document(String documentPath) {
        // A path with slashes becomes one document id here, where Firestore reads it as a nested
        // path.
        return new DocumentReference(firestore, collection, documentPath);
    }

    /** A new document with a random 20-character id, as Firestore makes them. */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return document(id.toString());
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference doc = document();
        return doc.set(data).continueWith(t -> doc);
    }
}

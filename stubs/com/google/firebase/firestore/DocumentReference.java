// Stand-in for Firebase Firestore's DocumentReference: reads and writes one document of the in-memory database.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class DocumentReference {

    final FirebaseFirestore firestore;
    final String collection;
    final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    private DocumentSnapshot snapshot() {
        return new DocumentSnapshot(id, firestore.docs(collection).get(id));
    }

    public Task<DocumentSnapshot> get() {
        if (firestore.offline) {
            return firestore.failed(new FirebaseFirestoreException("Failed to get document because the client is offline."));
        }
        return firestore.done(snapshot());
    }

    /** Overwrites the document with the map's fields (FieldValue operations applied to nothing). */
    public Task<Void> set(Object data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        // Only maps are accepted here, while Firestore also turns plain objects into fields.
        for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
            fields.put(String.valueOf(e.getKey()), FieldValue.apply(null, e.getValue()));
        }
        firestore.docs(collection).put(id, fields);
        firestore.changed();
        return firestore.done(null);
    }

    /** Changes the named fields of an existing document; fails when there is no document. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = firestore.docs(collection).get(id);
        if (fields == null) {
            return firestore.failed(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + collection + "/" + id));
        }
        // A dotted name is one top-level key here, where Firestore reads it as a path into nested
        // maps.
        fields.put(field, FieldValue.apply(fields.get(field), value));
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            String f = (String) moreFieldsAndValues[i];
            fields.put(f, FieldValue.apply(fields.get(f), moreFieldsAndValues[i + 1]));
        }
        firestore.changed();
        return firestore.done(null);
    }

    public Task<Void> delete() {
        firestore.docs(collection).remove(id);
        firestore.changed();
        return firestore.done(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        Object[] last = {new Object()};
        Runnable[] look = new Runnable[1];
        look[0] = () -> {
            DocumentSnapshot now = snapshot();
            if (!Objects.equals(now.getData(), last[0])) {
                last[0] = now.getData();
                firestore.deliver(look[0], () -> listener.onEvent(now, null));
            }
        };
        return firestore.watch(look[0]);
    }
}

// Stand-in for Firebase Firestore's DocumentSnapshot: one document's fields at the time it was read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    final String id;
    final Map<String, Object> fields;

    DocumentSnapshot(String id, Map<String, Object> fields) {
        this.id = id;
        this.fields = fields == null ? null : (Map<String, Object>) FirebaseFirestore.normalize(fields);
    }

    public boolean exists() {
        return fields != null;
    }

    public String getId() {
        return id;
    }

    /** The fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return fields == null ? null : (Map<String, Object>) FirebaseFirestore.normalize(fields);
    }

    public Object get(String field) {
        // A dotted name is not followed into nested maps here, as Firestore follows it.
        return fields == null ? null : fields.get(field);
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public Long getLong(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.longValue();
    }

    public Double getDouble(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.doubleValue();
    }
}

// Stand-in for Firebase Firestore's FieldValue: increment and arrayUnion, applied when a document is written.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Only increment and arrayUnion exist here, while Firestore also offers delete, serverTimestamp
 * and arrayRemove.
 */
public abstract class FieldValue {

    FieldValue() {
    }

    /** The field's new value, given its old one. */
    abstract Object applyTo(Object old);

    public static FieldValue increment(long l) {
        return new FieldValue() {
            Object applyTo(Object old) {
                if (old instanceof Long) return (Long) old + l;
                if (old instanceof Double) return (Double) old + l;
                return l;
            }
        };
    }

    public static FieldValue increment(double l) {
        return new FieldValue() {
            Object applyTo(Object old) {
                return (old instanceof Number ? ((Number) old).doubleValue() : 0) + l;
            }
        };
    }

    public static FieldValue arrayUnion(Object... elements) {
        List<Object> add = (List<Object>) FirebaseFirestore.normalize(Arrays.asList(elements));
        return new FieldValue() {
            Object applyTo(Object old) {
                List<Object> list = old instanceof List ? new ArrayList<>((List<?>) old) : new ArrayList<>();
                for (Object e : add) if (!list.contains(e)) list.add(e);
                return list;
            }
        };
    }

    static Object apply(Object old, Object value) {
        return value instanceof FieldValue f ? f.applyTo(old) : FirebaseFirestore.normalize(value);
    }
}

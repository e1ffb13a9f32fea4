// Stand-in for Firebase Firestore's Query: filters, orders and a limit over one collection, answered
// from the in-memory database as Firestore documents it.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    private record Where(String field, String op, Object value) { }
    private record Order(String field, Direction direction) { }

    final FirebaseFirestore firestore;
    final String collection;
    private final List<Where> wheres;
    private final List<Order> orders;
    private final long limit;

    Query(FirebaseFirestore firestore, String collection) {
        this(firestore, collection, List.of(), List.of(), -1);
    }

    private Query(FirebaseFirestore firestore, String collection, List<Where> wheres, List<Order> orders, long limit) {
        this.firestore = firestore;
        this.collection = collection;
        this.wheres = wheres;
        this.orders = orders;
        this.limit = limit;
    }

    /**
     * Only ==, !=, > and >= filters exist here, while Firestore's Query also offers <, <=,
     * array-contains and in.
     */
    private Query where(String field, String op, Object value) {
        List<Where> w = new ArrayList<>(wheres);
        w.add(new Where(field, op, FirebaseFirestore.normalize(value)));
        return new Query(firestore, collection, w, orders, limit);
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, "==", value);
    }

    public Query whereNotEqualTo(String field, Object value) {
        return where(field, "!=", value);
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(field, ">", value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, ">=", value);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> o = new ArrayList<>(orders);
        o.add(new Order(field, direction));
        return new Query(firestore, collection, wheres, o, limit);
    }

    public Query limit(long limit) {
        // Any value is taken here, so zero gives no documents and a negative one removes none,
        // while Firestore rejects a limit that is not positive.
        return new Query(firestore, collection, wheres, orders, limit);
    }

    public Task<QuerySnapshot> get() {
        return firestore.done(run());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        List<Object> last = new ArrayList<>();
        boolean[] first = {true};
        Runnable[] look = new Runnable[1];
        look[0] = () -> {
            QuerySnapshot snapshot = run();
            List<Object> now = new ArrayList<>();
            for (DocumentSnapshot d : snapshot.getDocuments()) {
                now.add(d.getId());
                now.add(d.getData());
            }
            if (first[0] || !now.equals(last)) {
                first[0] = false;
                last.clear();
                last.addAll(now);
                firestore.deliver(look[0], () -> listener.onEvent(snapshot, null));
            }
        };
        return firestore.watch(look[0]);
    }

    /** The documents that match, ordered and limited; a document lacking an ordered or inequality field is left out. */
    QuerySnapshot run() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : firestore.docs(collection).entrySet()) {
            if (matches(e.getValue())) result.add(new QueryDocumentSnapshot(e.getKey(), e.getValue()));
        }
        List<Order> sort = new ArrayList<>(orders);
        for (Where w : wheres) {
            if (!w.op.equals("==") && sort.stream().noneMatch(o -> o.field.equals(w.field))) {
                sort.add(0, new Order(w.field, Direction.ASCENDING));
            }
        }
        Direction last = sort.isEmpty() ? Direction.ASCENDING : sort.get(sort.size() - 1).direction;
        Comparator<QueryDocumentSnapshot> byId = Comparator.comparing(DocumentSnapshot::getId);
        Comparator<QueryDocumentSnapshot> cmp = null;
        for (Order o : sort) {
            result.removeIf(d -> !d.fields.containsKey(o.field));
            Comparator<QueryDocumentSnapshot> c = (a, b) -> compare(a.fields.get(o.field), b.fields.get(o.field));
            if (o.direction == Direction.DESCENDING) c = c.reversed();
            cmp = cmp == null ? c : cmp.thenComparing(c);
        }
        Comparator<QueryDocumentSnapshot> tie = last == Direction.DESCENDING ? byId.reversed() : byId;
        result.sort(cmp == null ? tie : cmp.thenComparing(tie));
        if (limit >= 0 && result.size() > limit) result = new ArrayList<>(result.subList(0, (int) limit));
        return new QuerySnapshot(result);
    }

    private boolean matches(Map<String, Object> fields) {
        for (Where w : wheres) {
            if (!fields.containsKey(w.field)) return false;
            Object v = fields.get(w.field);
            switch (w.op) {
                case "==":
                    if (!(sameKind(v, w.value) && compare(v, w.value) == 0)) return false;
                    break;
                case "!=":
                    if (v == null || (sameKind(v, w.value) && compare(v, w.value) == 0)) return false;
                    break;
                case ">":
                    if (!sameKind(v, w.value) || compare(v, w.value) <= 0) return false;
                    break;
                default:
                    if (!sameKind(v, w.value) || compare(v, w.value) < 0) return false;
            }
        }
        return true;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        if (v instanceof List) return 4;
        return 5;
    }

    private static boolean sameKind(Object a, Object b) {
        return rank(a) == rank(b);
    }

    /** Firestore's value order: null, booleans, numbers, strings, arrays, maps. */
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
                // Double.compare puts NaN above every number, while Firestore orders NaN before
                // all other numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                // compareTo orders UTF-16 units, which differs from Firestore's UTF-8 byte order
                // for some characters outside the Basic Multilingual Plane.
                return ((String) a).compareTo((String) b);
            case 4: {
                List<?> la = (List<?>) a, lb = (List<?>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compare(la.get(i), lb.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(la.size(), lb.size());
            }
            default:
                // Maps are ordered by their toString text here, while Firestore compares them key
                // by key.
                return Objects.equals(a, b) ? 0 : a.toString().compareTo(b.toString());
        }
    }
}

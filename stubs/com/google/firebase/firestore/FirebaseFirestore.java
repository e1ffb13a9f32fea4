// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore): one in-memory database per
// process, seeded from the JSON data file stubs/firestore-data.json or the one the system property
// "firestore.data" names; results and listener calls arrive on the main thread. With the network
// disabled a document read fails as the client is offline (this stand-in keeps no cache).
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {

    /** System property naming the data file the database starts from. */
    private static final String DATA_PROPERTY = "firestore.data";
    private static final String DEFAULT_DATA = "stubs/firestore-data.json";

    private static FirebaseFirestore instance;

    /** collection name -> document id -> fields, in insertion order */
    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();
    final List<Runnable> watchers = new CopyOnWriteArrayList<>();
    final Handler main = new Handler(Looper.getMainLooper());
    boolean offline;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            instance.load(new File(System.getProperty(DATA_PROPERTY, DEFAULT_DATA)));
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // A path with slashes is one collection name here, where Firestore reads it as a
        // subcollection path.
        return new CollectionReference(this, collectionPath);
    }

    public Task<Void> disableNetwork() {
        // Writes still complete their tasks at once while offline here, while Firestore's write
        // tasks wait for the server until the network is enabled.
        offline = true;
        return done(null);
    }

    public Task<Void> enableNetwork() {
        offline = false;
        return done(null);
    }

    // The data file: {"COLLECTION": {"documentId": {"FIELD": value, ...}, ...}, ...}
    private void load(File file) {
        if (!file.isFile()) return;
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> c = root.keys(); c.hasNext(); ) {
                String name = c.next();
                JSONObject docs = root.getJSONObject(name);
                for (Iterator<String> d = docs.keys(); d.hasNext(); ) {
                    String id = d.next();
                    docs(name).put(id, (Map<String, Object>) fromJson(docs.getJSONObject(id)));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read Firestore data file " + file, e);
        }
    }

    private static Object fromJson(Object v) throws Exception {
        if (v instanceof JSONObject o) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> k = o.keys(); k.hasNext(); ) {
                String key = k.next();
                map.put(key, fromJson(o.get(key)));
            }
            return map;
        }
        if (v instanceof JSONArray a) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(fromJson(a.get(i)));
            return list;
        }
        if (v == JSONObject.NULL) return null;
        return normalize(v);
    }

    Map<String, Map<String, Object>> docs(String collection) {
        return collections.computeIfAbsent(collection, k -> new LinkedHashMap<>());
    }

    /** Stores numbers as Firestore does (64-bit integers and doubles) and copies maps and lists. */
    static Object normalize(Object v) {
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        if (v instanceof Map<?, ?> m) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : m.entrySet()) copy.put(String.valueOf(e.getKey()), normalize(e.getValue()));
            return copy;
        }
        if (v instanceof List<?> l) {
            List<Object> copy = new ArrayList<>();
            for (Object o : l) copy.add(normalize(o));
            return copy;
        }
        return v;
    }

    /** After a write: every listener looks at once, and is called (on the main thread) if what it watches changed. */
    void changed() {
        for (Runnable w : watchers) w.run();
    }

    <T> Task<T> done(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        main.post(() -> source.setResult(result));
        return source.getTask();
    }

    <T> Task<T> failed(Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        main.post(() -> source.setException(e));
        return source.getTask();
    }

    /** Registers a listener's look; it runs now and after every write, until removed. */
    ListenerRegistration watch(Runnable look) {
        watchers.add(look);
        look.run();
        return () -> watchers.remove(look);
    }

    /** Calls a listener on the main thread, unless it was removed meanwhile. */
    void deliver(Runnable look, Runnable call) {
        main.post(() -> {
            if (watchers.contains(look)) call.run();
        });
    }
}

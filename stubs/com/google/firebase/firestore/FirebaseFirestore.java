// Stand-in for Cloud Firestore's FirebaseFirestore: one in-process document store shared by the
// whole app. Documents are JSON trees (Gson); every change is posted to the document's listeners.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private final Map<String, JsonObject> documents = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized DocumentSnapshot read(String path) {
        JsonObject data = documents.get(path);
        return new DocumentSnapshot(data == null ? null : data.deepCopy());
    }

    synchronized void write(String path, Object value, boolean merge) {
        JsonObject data = GSON.toJsonTree(value).getAsJsonObject();
        JsonObject old = documents.get(path);
        if (merge && old != null) {
            data = mergeInto(old.deepCopy(), data);
        }
        documents.put(path, data);
        DocumentSnapshot snapshot = read(path);
        List<EventListener<DocumentSnapshot>> list = listeners.get(path);
        if (list != null) {
            for (EventListener<DocumentSnapshot> listener : list) {
                deliver(list, listener, snapshot);
            }
        }
    }

    synchronized ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
        List<EventListener<DocumentSnapshot>> list = listeners.computeIfAbsent(path, p -> new ArrayList<>());
        list.add(listener);
        deliver(list, listener, read(path));
        return () -> {
            synchronized (this) {
                list.remove(listener);
            }
        };
    }

    // A listener removed before a posted snapshot runs does not get it.
    private void deliver(List<EventListener<DocumentSnapshot>> list, EventListener<DocumentSnapshot> listener,
                         DocumentSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (!list.contains(listener)) {
                    return;
                }
            }
            listener.onEvent(snapshot, null);
        });
    }

    // Deep merge: nested objects are merged key by key, any other value replaces the old one.
    private static JsonObject mergeInto(JsonObject target, JsonObject source) {
        for (Map.Entry<String, JsonElement> e : source.entrySet()) {
            JsonElement old = target.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                mergeInto(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                target.add(e.getKey(), e.getValue());
            }
        }
        return target;
    }
}

// Stand-in for Cloud Firestore's DocumentReference: reads, writes and watches one stored document.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(db.read(path));
    }

    public Task<Void> set(Object data) {
        db.write(path, data, false);
        return Tasks.forResult(null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        db.write(path, data, true);
        return Tasks.forResult(null);
    }

    // The current state is delivered first, then every change; all posted to the main thread.
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return db.listen(path, listener);
    }
}

// Stand-in for Cloud Firestore (the maker's config store, not served by a registry here): a small
// in-memory document store, empty until a caller writes to it.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    /** Writes the whole document, replacing what was there. */
    public Task<Void> set(Map<String, Object> data) {
        // Stored in memory and done at once; Firestore's write is asynchronous.
        firestore.collections.computeIfAbsent(collectionPath, path -> new LinkedHashMap<>())
                .put(id, new LinkedHashMap<>(data));
        return Task.forResult(null);
    }
}

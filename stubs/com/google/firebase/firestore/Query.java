// Stand-in for Cloud Firestore (the maker's config store, not served by a registry here): a small
// in-memory document store, empty until a caller writes to it.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query {
    final FirebaseFirestore firestore;
    final String collectionPath;
    private final Predicate<DocumentSnapshot> filter;

    Query(FirebaseFirestore firestore, String collectionPath, Predicate<DocumentSnapshot> filter) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filter = filter;
    }

    /** Keeps the documents whose id is one of the values (the id is the one path kept here). */
    public Query whereIn(FieldPath fieldPath, List<?> values) {
        // The field path is ignored and document ids are always matched, unlike Firestore, which
        // filters on the field named.
        return new Query(firestore, collectionPath, filter.and(document -> values.contains(document.getId())));
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        Map<String, Map<String, Object>> collection = firestore.collections.get(collectionPath);
        if (collection != null) {
            for (Map.Entry<String, Map<String, Object>> entry : collection.entrySet()) {
                DocumentSnapshot document = new DocumentSnapshot(entry.getKey(), entry.getValue());
                if (filter.test(document)) {
                    documents.add(document);
                }
            }
        }
        // The task is already complete here, while Firestore's finishes later.
        return Task.forResult(new QuerySnapshot(documents));
    }
}

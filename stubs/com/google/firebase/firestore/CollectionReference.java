// Stand-in for Cloud Firestore (the maker's config store, not served by a registry here): a small
// in-memory document store, empty until a caller writes to it.
package com.google.firebase.firestore;

public final class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath, document -> true);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, collectionPath, documentPath);
    }
}

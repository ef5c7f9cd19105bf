// Stand-in for Cloud Firestore (the maker's config store, not served by a registry here): a small
// in-memory document store, empty until a caller writes to it.
package com.google.firebase.firestore;

public final class FieldPath {
    private static final FieldPath DOCUMENT_ID = new FieldPath(null);

    /** The field's name, or null for the document id. */
    final String fieldName;

    private FieldPath(String fieldName) {
        this.fieldName = fieldName;
    }

    public static FieldPath of(String fieldName) {
        return new FieldPath(fieldName);
    }

    public static FieldPath documentId() {
        return DOCUMENT_ID;
    }
}

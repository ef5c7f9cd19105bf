// Stand-in for Firebase Auth (a sign-in service not served by a registry here): the signed-in user.
package com.google.firebase.auth;

public final class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}

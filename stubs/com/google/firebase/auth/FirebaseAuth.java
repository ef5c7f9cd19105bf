// Stand-in for Firebase Auth (a sign-in service not served by a registry here): anonymous sign-in
// succeeds at once, and its user is kept for the rest of the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        // Signs in at once here; Firebase does so over the network.
        currentUser = new FirebaseUser();
        return Task.forResult(new AuthResult());
    }
}

// Stand-in for Firebase Auth (a sign-in service not served by a registry here): the signed-in user.
package com.google.firebase.auth;

/**
 * Empty here; Firebase's user gives its uid and profile.
 */
public final class FirebaseUser {
    FirebaseUser() {
    }
}

// Stand-in for Firebase Auth (a sign-in service not served by a registry here): a sign-in's outcome.
package com.google.firebase.auth;

/**
 * Empty class here; Firebase's AuthResult is an interface giving the signed-in user.
 */
public final class AuthResult {
    AuthResult() {
    }
}

// Stand-in for Firebase Authentication's AuthResult: the result of a sign-in or account creation.
package com.google.firebase.auth;

/**
 * Has none of Firebase's getters, such as getUser.
 */
public interface AuthResult {
}

// Stand-in for Firebase Authentication's GoogleAuthProvider: turns a Google ID token into a credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Ignores accessToken, which Firebase accepts in place of an ID token.
        return new AuthCredential(idToken);
    }
}

// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): users and the signed-in one
// kept in memory for the process; Google credentials carry the ID token the Google Sign-In stand-in issues.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    /** email -> user */
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Accepts a Google ID token (a JWT whose payload names email, name and picture) and signs its user in. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        JSONObject claims;
        try {
            // The token's signature is never checked here, while Firebase verifies a Google ID
            // token with its backend.
            String[] parts = credential.idToken.split("\\.");
            claims = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return finish(null, new IllegalArgumentException("The supplied auth credential is malformed", e));
        }
        String email = claims.optString("email");
        FirebaseUser user = users.get(email);
        if (user == null) {
            String picture = claims.optString("picture", null);
            user = new FirebaseUser(newUid(), email, claims.optString("name", null), picture == null ? null : Uri.parse(picture));
            users.put(email, user);
        }
        return finish(user, null);
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (users.containsKey(email)) {
            // Fails with IllegalStateException here, where Firebase gives
            // FirebaseAuthUserCollisionException.
            return finish(null, new IllegalStateException("The email address is already in use by another account."));
        }
        if (password.length() < 6) {
            // Fails with IllegalArgumentException here, where Firebase gives
            // FirebaseAuthWeakPasswordException.
            return finish(null, new IllegalArgumentException("The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        // The password is dropped here, while Firebase keeps it for later sign-ins.
        FirebaseUser user = new FirebaseUser(newUid(), email, null, null);
        users.put(email, user);
        return finish(user, null);
    }

    public void signOut() {
        currentUser = null;
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    /** Signs the user in (or fails) and completes the task on the main thread. */
    private Task<AuthResult> finish(FirebaseUser user, Exception error) {
        if (user != null) currentUser = user;
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) source.setException(error);
            else source.setResult(new AuthResult() { });
        });
        return source.getTask();
    }
}

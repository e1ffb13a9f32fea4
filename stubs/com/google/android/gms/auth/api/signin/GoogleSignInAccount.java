// Stand-in for Google Sign-In's GoogleSignInAccount: the account the host named, with an ID token that
// the Firebase Auth stand-in accepts (an unsigned JWT naming the account).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class GoogleSignInAccount {

    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    /** A stable numeric Google account id made from the e-mail. */
    public String getId() {
        return String.format("1%020d", email.hashCode() & 0xffffffffL);
    }

    public String getEmail() {
        return email;
    }

    /** The part of the e-mail before '@'. */
    public String getDisplayName() {
        int at = email.indexOf('@');
        return at < 0 ? email : email.substring(0, at);
    }

    public Uri getPhotoUrl() {
        return Uri.parse("https://lh3.googleusercontent.com/a/default-user");
    }

    /**
     * A token is always returned, unsigned with alg none, whereas the library gives null unless
     * the sign-in options requested an ID token.
     */
    public String getIdToken() {
        try {
            JSONObject claims = new JSONObject().put("sub", getId()).put("email", email)
                    .put("name", getDisplayName()).put("picture", getPhotoUrl().toString());
            Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
            return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

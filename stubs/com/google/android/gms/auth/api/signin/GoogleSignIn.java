// Stand-in for Google Sign-In (play-services-auth, com.google.android.gms.auth.api.signin.GoogleSignIn).
// Play services' account picker cannot run here: the host (a test, the start) plays it and delivers the
// sign-in result for the account it names, built by hostSignInResult(email).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final String EXTRA_EMAIL = "googleSignInAccount.email";

    /** The account of the last sign-in in this process, until a client signs out. */
    static GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // The account is held only in this process's memory, so it is null again after a restart,
        // unlike the library, which keeps the last account in stored preferences.
        return lastAccount;
    }

    /** The account in a result the host delivered; fails (status 12501, cancelled) when it names none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        lastAccount = new GoogleSignInAccount(email);
        return Tasks.forResult(lastAccount);
    }

    /**
     * Host entry, not a member of the library: the result data of the sign-in screen for the account
     * with this e-mail, to hand to the activity's onActivityResult with RESULT_OK.
     */
    public static Intent hostSignInResult(String email) {
        return new Intent().putExtra(EXTRA_EMAIL, email);
    }
}

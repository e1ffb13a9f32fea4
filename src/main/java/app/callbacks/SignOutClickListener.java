/*
 * Signs the user out of both Firebase and Google Sign-In when the dialog button is pressed. It
 * builds GoogleSignInOptions with the web client id and the email scope and signs out of
 * FirebaseAuth at once. It then signs out of the Google client and leaves the follow-up to
 * QueryCompleteListener mode 0 once that task completes.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.R;

public final class SignOutClickListener implements DialogInterface.OnClickListener {

    public final ActivityHost host;

    public SignOutClickListener(ActivityHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(((Main_Activity) this.host.target).getString(R.string.default_web_client_id)).requestEmail().build();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        GoogleSignInClient client = GoogleSignIn.getClient(((Main_Activity) this.host.target).getBaseContext(), options);
        // The Firebase sign-out returns immediately, while the Google one returns a Task, so only
        // the completion listener runs after both are done.
        auth.signOut();
        client.signOut().addOnCompleteListener(new QueryCompleteListener(this, 0));
    }
}

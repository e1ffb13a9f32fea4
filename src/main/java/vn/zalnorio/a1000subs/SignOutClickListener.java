/*
 * Dialog button handler that signs the user out of both Firebase and Google Sign-In. It then opens
 * LoginActivity and finishes the Main_Activity reached through the ConfigDocListener it was built
 * with.
 */
package vn.zalnorio.a1000subs;

import android.accounts.Account;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import vn.zalnorio.a1000subs.ui.login.LoginActivity;

public final class SignOutClickListener implements DialogInterface.OnClickListener {
    public final Main_Activity.ConfigDocListener outer;

    public SignOutClickListener(Main_Activity.ConfigDocListener listener) {
        outer = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(defaultOptions);
        String client = outer.activity.getString(R.string.default_web_client_id);
        builder.requestIdToken(client);
        builder.requestEmail();
        GoogleSignInOptions options = builder.build();

        FirebaseAuth auth = FirebaseAuth.getInstance();
        Context context = outer.activity.getBaseContext();

        com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(context, options);
        // Firebase sign-out takes effect at once, while Google sign-out returns a Task. The login
        // screen therefore opens only in that Task's completion callback.
        auth.signOut();

        com.google.android.gms.tasks.Task<Void> signOutTask = signInClient.signOut();
        signOutTask.addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                Intent intent = new Intent(outer.activity.getBaseContext(), LoginActivity.class);
                outer.activity.startActivity(intent);
                // Finishing removes the main screen from the back stack, so Back from the login
                // screen does not return to it.
                outer.activity.finish();
            }
        });
    }
}

package app.callbacks;

import android.content.DialogInterface;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import vn.zalnorio.a1000subs.Main_Activity;

public final class SignOutClickListener implements DialogInterface.OnClickListener {

    public final ActivityHost listener;

    public SignOutClickListener(ActivityHost snapshotListener) {
        this.listener = snapshotListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GoogleSignInOptions build = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(((Main_Activity) this.listener.target).getString(2131886189)).requestEmail().build();
        FirebaseAuth instance = FirebaseAuth.getInstance();
        GoogleSignInClient client = GoogleSignIn.getClient(((Main_Activity) this.listener.target).getBaseContext(), build);
        instance.signOut();
        client.signOut().addOnCompleteListener(new QueryCompleteListener(this, 0));
    }
}

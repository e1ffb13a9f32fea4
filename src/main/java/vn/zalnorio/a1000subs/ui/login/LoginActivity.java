package vn.zalnorio.a1000subs.ui.login;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.google.firebase.appcheck.safetynet.SafetyNetAppCheckProviderFactory;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.QueryCompleteListener;

import handlers.ViewClickListener;

import java.nio.charset.StandardCharsets;

import vn.zalnorio.a1000subs.R;

/**
 * Login screen. It signs in with Google, trades the Google ID token for a Firebase session, then
 * opens zMainActivity with the account and photo. onCreate presses the login button itself, so
 * sign-in starts as soon as the screen opens.
 */
public class LoginActivity extends AppCompatActivity {

    public static final int defaultCode = 0;
    /**
     * Base64 text of the server client ID passed to requestIdToken. It is decoded in onCreate with
     * flags 0 (Base64.DEFAULT).
     * Base64 text that onCreate decodes as UTF-8 and passes as the server client id. It must be
     * valid Base64, or onCreate throws before the client is built.
     */
    public final String encodedServerClientId="MjUzMDk4MjI1NzA2LTZ2NW42czlxNnQ4anYzbmExMWxyZWVxdDNuazBiN21nLmFwcHMuZ29vZ2xldXNlcmNvbnRlbnQuY29t";
    public GoogleSignInClient googleSignInClient;
    public Button signInButton;
    public FirebaseAuth auth;
    public ProgressDialog progressDialog;
    public FirebaseFirestore firestore;
    public TextView linkPolicy;
    public TextView rateLink;

    /**
     * Runs after a successful Google sign-in. The success path calls progressDialog without a null
     * check, so the login click must have created it first.
     */
    public void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("Auth", "firebaseAuthWithGoogle:" + acct.getId());

        // Only the Google ID token is exchanged here, so the access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        //run the listener on the main thread and drop it when this activity stops
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, new QueryCompleteListener(this,6));    }
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode , data);
        // Results that do not carry request code 12311 are passed to super and otherwise ignored.
        // Must match the request code passed to startActivityForResult in the login click handler.
        if (requestCode == 12311) {

            try {
                ConnectivityManager cm = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Check Internet connection
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // The network can drop while the sign-in screen is open. In that case the dialog
                // is closed and the result is ignored.
                // With no active network, the account is never read. The dialog is dismissed and
                // the user is told to check the connection.
                if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
                    progressDialog.dismiss();
                    Toast.makeText(this, "no connection, check your network", Toast.LENGTH_SHORT).show();
                } else {
                    Task<GoogleSignInAccount> task;
                    task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    // getResult throws ApiException when Google sign-in fails or is cancelled. The
                    // catch below reports the error and dismisses the dialog.
                    GoogleSignInAccount account = task.getResult(ApiException.class);

                    firebaseAuthWithGoogle(account);

                }
            } catch (ApiException e) {
                Log.w("Auth", "Google sign in failed", e);
                Toast.makeText(this.getApplicationContext(), "Google sign in failed, " + e.getMessage(), Toast.LENGTH_LONG).show();
                // progressDialog must already exist when a sign-in result arrives, or dismiss
                // throws NullPointerException.
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Firebase and App Check are set up before any other Firebase call in this method,
        // including FirebaseAuth.getInstance.
        FirebaseApp.initializeApp(this);
        FirebaseAppCheck firebaseAppCheck = FirebaseAppCheck.getInstance();
        firebaseAppCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance());
        // Only the last factory installed is used, so the order of these two calls decides which
        // App Check provider applies.
        firebaseAppCheck.installAppCheckProviderFactory(
                SafetyNetAppCheckProviderFactory.getInstance());

        //handle links
        /*rate*/
        rateLink = findViewById(R.id.textRate);
        rateLink.setPaintFlags(rateLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        rateLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tries the Play Store app first and falls back to the web page when no store app
                // can open the link.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                      Uri.parse("market://details?id=vn.zalnorio.a1000subs"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                      Uri.parse("http://play.google.com/store/apps/details?id=vn.zalnorio.a1000subs"));
                    startActivity(intent);
                }
            }
        });
        /*policy*/
        linkPolicy = findViewById(R.id.link_policy);
        linkPolicy.setPaintFlags( linkPolicy.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        linkPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://sites.google.com/view/1000subs-policy"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(LoginActivity.this, "No application can handle this request." + " Please install a web browser", Toast.LENGTH_LONG).show();
                    anfe.printStackTrace();
                }
            }
        });

        TextView linkTermofuses = findViewById(R.id.term_of_uses);
        linkTermofuses.setPaintFlags( linkPolicy.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        linkTermofuses.setOnClickListener(new ViewClickListener(this,1));

        TextView linkHelp = findViewById(R.id.help);
        linkHelp.setPaintFlags( linkHelp.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        linkHelp.setOnClickListener(new ViewClickListener(this,2));
        findViewById(R.id.signup_link).setOnClickListener(new ViewClickListener(this,4));
        /*share*/
        TextView textShare = findViewById(R.id.textShare);
        textShare.setPaintFlags(textShare.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                  Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
        //loginButton onclick
        signInButton = findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectivityManager conMgr = (ConnectivityManager) getSystemService
                  (Context.CONNECTIVITY_SERVICE);
                // Check Internet connection
                final NetworkInfo activeNetwork = conMgr
                  .getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                    // The dialog cannot be cancelled by the user. It is closed by onActivityResult
                    // or by the sign-in callback.
                    progressDialog = new ProgressDialog(LoginActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setTitle(getString(R.string.loading) +
                      "...");
                    progressDialog.show();
                    // pick the sign-in intent matching the client's sign-in mode
                    startActivityForResult(googleSignInClient.getSignInIntent(), 12311);
                } else {
                    Toast.makeText(LoginActivity.this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
        String server_client_id = new String
                (
                        Base64.decode(encodedServerClientId
                                , defaultCode), StandardCharsets.UTF_8
                );
        // default sign-in options, extended with an ID token request for the decoded server client id
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(server_client_id)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        // auth and googleSignInClient are both set before the automatic click below starts the
        // sign-in flow, so the result handler can use them.
        auth = FirebaseAuth.getInstance();
        // Start the sign-in flow right away
        signInButton.callOnClick();

        TextView tv_version = findViewById(R.id.app_version);
        tv_version.setText("Version 11.1.4");




    }
}

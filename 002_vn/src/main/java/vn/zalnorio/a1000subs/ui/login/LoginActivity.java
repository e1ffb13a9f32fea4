package vn.zalnorio.a1000subs.ui.login;

import android.accounts.Account;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.f;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.n;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.g;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.x;
import com.google.android.gms.tasks.y;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.r;
import com.google.firebase.firestore.FirebaseFirestore;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.ui.utility.AccountPhoto;
import vn.zalnorio.a1000subs.zMainActivity;

/**
 * Login screen. It signs in with Google, trades the Google ID token for a Firebase session, then
 * opens zMainActivity with the account and photo. onCreate presses the login button itself, so
 * sign-in starts as soon as the screen opens.
 */
public class LoginActivity extends AppCompatActivity {
	public static final int MODE_PRIVATE = 0;
	/**
	 * Base64 text that onCreate decodes as UTF-8 and passes as the server client id. It must be
	 * valid Base64, or onCreate throws before the client is built.
	 */
	public String serverClientId = "MjUzMDk4MjI1NzA2LTZ2NW42czlxNnQ4anYzbmExMWxyZWVxdDNuazBiN21nLmFwcHMuZ29vZ2xldXNlcmNvbnRlbnQuY29t";
	public com.google.android.gms.auth.api.signin.GoogleSignInClient googleSignInClient;
	public FirebaseAuth firebaseAuth;
	public FirebaseFirestore firestore;
	public ProgressDialog progressDialog;
	public Button loginButton;
	public TextView rateLink;

	/**
	 * Runs after a successful Google sign-in. The success path calls progressDialog without a null
	 * check, so the login click must have created it first.
	 */
	public final void firebaseAuthWithGoogle(GoogleSignInAccount googleSignInAccount) {
		Log.d("Auth", "firebaseAuthWithGoogle:" + googleSignInAccount.t);
		String token = googleSignInAccount.u;
		r credential = new r(token, null);
		y signInTask = firebaseAuth.d(credential);
		OnCompleteListener<Object> onComplete = new OnCompleteListener<Object>() {
			@Override
			public final void onComplete(Task<Object> task) {
				if (task.p()) {
					FirebaseUser user = firebaseAuth.f;
					Uri photoUri =
					  GoogleSignIn.getLastSignedInAccount(getApplication()).x;
					Log.d("Auth", "signInWithCredential:success: currentUser: "
						+ user.A0());
					// getPreferences is private to this activity, so other activities do not see
					// this key.
					SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
					editor.putString("accountName", user.A0());
					editor.apply();
					com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential.usingOAuth2(getApplicationContext(), Arrays.asList("https://www.googleapis.com/auth/youtube"));
					System.nanoTime();
					progressDialog.setTitle("init...");
					//listen for this user's orders
					firestore = FirebaseFirestore.b();
					firestore.a("1000SUBS_SUBS_TO");
					// Only orders whose MYEMAIL is this account and whose ACTIVE is 0 reach
					// OrderExpiryListener. It runs again on every change and keeps a reference to
					// this activity after finish().
					firestore.a("1000SUBS_ORDER").l("MYEMAIL",user.A0()).l("ACTIVE", 0).a(new OrderExpiryListener(LoginActivity.this));
					Intent zMainActIntent = new Intent(getBaseContext(), zMainActivity.class);
					AccountPhoto accountPhoto = new AccountPhoto(user, photoUri);
					zMainActIntent.putExtra("firebaseUser", accountPhoto);
					startActivity(zMainActIntent);
					progressDialog.dismiss();
					// finish() takes the login screen off the back stack, so Back from the main
					// screen does not return here.
					finish();
				} else {
					Log.w("Auth", "signInWithCredential:failure", task.getException());
					Toast.makeText(LoginActivity.this, "Login with error,try again...",
					  Toast.LENGTH_SHORT).show();
					// The dialog only exists if the login button was clicked, so it may still be
					// null here.
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
				}
			}
		};
		//run the listener on the main thread and drop it when this activity stops
		com.google.android.gms.tasks.r completionListener = new com.google.android.gms.tasks.r<>(TaskExecutors.MAIN_THREAD, onComplete);
		signInTask.b_4.a(completionListener);
		// Registers the listener under the activity's lifecycle so it is dropped when the activity
		// stops. It is held only weakly there, so this registration does not keep it alive.
		g lifecycleFragment = LifecycleCallback.b(this);
		x stopCallback = (x) lifecycleFragment.d(x.class, "TaskOnStopCallback");
		if (stopCallback == null) {
			stopCallback = new x(lifecycleFragment);
		}
		synchronized (stopCallback.t) {
			stopCallback.t.add(new WeakReference(completionListener));
		}
		signInTask.w();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Must match the request code passed to startActivityForResult in the login click handler.
		if (requestCode == 12311) {
			try {
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService
				  (Context.CONNECTIVITY_SERVICE);
				// Check Internet connection
				NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
				// The network can drop while the sign-in screen is open. In that case the dialog
				// is closed and the result is ignored.
				if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
					progressDialog.dismiss();
					Toast.makeText(this, "no connection, check your network", Toast.LENGTH_SHORT).show();
					return;
				}
				com.google.android.gms.auth.api.signin.GoogleSignInResult task = n.b(data);
				GoogleSignInAccount signedInAccount = task.t;
				// Success needs a successful status and a non-null account. Otherwise getResult
				// throws the ApiException caught below.
				firebaseAuthWithGoogle((GoogleSignInAccount) (task.s.z0() && signedInAccount != null
				  ? Tasks.forResult(signedInAccount)
				  : Tasks.forException(androidx.activity.n.l(task.s)))
				  .getResult(com.google.android.gms.common.api.ApiException.class));
			} catch (com.google.android.gms.common.api.ApiException e) {
				Log.w("Auth", "Google sign in failed", e);
				// A cancelled or failed sign-in only closes the dialog and shows no message.
				progressDialog.dismiss();
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Firebase must be initialized before App Check and FirebaseAuth.getInstance are used
		// below.
		FirebaseApp.initializeApp(this);
		com.google.firebase.appcheck.FirebaseAppCheck firebaseAppCheck = FirebaseApp.getInstance().get(com.google.firebase.appcheck.FirebaseAppCheck.class);
		firebaseAppCheck.c(androidx.activity.l.I);
		firebaseAppCheck.c(f.z);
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
		TextView textPolicy = findViewById(R.id.textPolicy);
		textPolicy.setPaintFlags(rateLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		textPolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("https://sites.google.com/view/1000subs-policy"));
					startActivity(i);
				} catch (ActivityNotFoundException anfe) {
					Toast.makeText(LoginActivity.this, "No application can handle this request." + " Please install a web browser", Toast.LENGTH_LONG).show();
					anfe.printStackTrace();
				}
			}
		});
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
		loginButton = findViewById(R.id.login_button);
		loginButton.setOnClickListener(new View.OnClickListener() {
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
					com.google.android.gms.auth.api.signin.GoogleSignInClient client = googleSignInClient;
					Context clientContext = client.a_5;
					// pick the sign-in intent matching the client's sign-in mode
					int signInMode = client.f() - 1;
					Intent signInIntent;
					if (signInMode != 2) {
						if (signInMode != 3) {
							GoogleSignInOptions clientOptions = client.d_3;
							n.a.a("getNoImplementationSignInIntent()");
							signInIntent = n.a(clientContext, clientOptions);
							signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
						} else {
							signInIntent = n.a(clientContext, client.d_3);
						}
					} else {
						GoogleSignInOptions clientOptions = client.d_3;
						n.a.a("getFallbackSignInIntent()");
						signInIntent = n.a(clientContext, clientOptions);
						signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
					}
					startActivityForResult(signInIntent, 12311);
				} else {
					Toast.makeText(LoginActivity.this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
				}
			}
		});
		// default sign-in options, extended with an ID token request for the decoded server client id
		byte[] decodedClientId = Base64.decode(serverClientId.toString(), Base64.DEFAULT);
		// Starts from the default options and carries their scopes, account, flags and extensions
		// over unchanged.
		GoogleSignInOptions gson = GoogleSignInOptions.C;
		new HashSet<>();
		new HashMap<>();
		com.google.android.gms.common.internal.o.h(gson);
		HashSet<Scope> scopes = new HashSet<>(gson.t);
		boolean serverAuthCodeRequested = gson.w;
		boolean forceCodeForRefreshToken = gson.x;
		String existingClientId = gson.y;
		Account account = gson.u;
		String hostedDomain = gson.z;
		HashMap extensions = GoogleSignInOptions.A0(gson.A);
		String logSessionId = gson.B;
		String clientId = new String(decodedClientId, StandardCharsets.UTF_8);
		com.google.android.gms.common.internal.o.e(clientId);
		// Throws if the default options already hold a different server client id.
		com.google.android.gms.common.internal.o.a("two different server client ids provided",
		  existingClientId == null || existingClientId.equals(clientId));
		// After this add the set is never empty, so the check below always adds E as well.
		scopes.add(GoogleSignInOptions.D);
		if (scopes.contains(GoogleSignInOptions.G)) {
			Scope scope = GoogleSignInOptions.F;
			if (scopes.contains(scope)) {
				scopes.remove(scope);
			}
		}
		if (account == null || !scopes.isEmpty()) {
			scopes.add(GoogleSignInOptions.E);
		}
		// Version 3, and true asks for an ID token, which firebaseAuthWithGoogle needs for the
		// Firebase credential.
		GoogleSignInOptions googleSignInOption = new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), account, true,
		  serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId);
		googleSignInClient = new com.google.android.gms.auth.api.signin.GoogleSignInClient(this, googleSignInOption);
		firebaseAuth = FirebaseAuth.getInstance();
		// Must come after googleSignInClient and firebaseAuth are set, because the click handler
		// and the sign-in callback read them.
		loginButton.callOnClick();
		TextView versionText= findViewById(R.id.text_version);
		versionText.setText("Version 9.7.3");
	}

}

/*
 * Completion callback for Firebase tasks, where the mode picks one of several behaviours and
 * decides how target is cast. Modes 0, 2 and 4 send three different host activities back to the
 * login screen and close them. Mode 1 chains failure and success listeners onto the finished task.
 * Mode 3 records whether a query found any documents. Mode 5 closes a campaign that has reached
 * its goal and returns OK from the web view. Mode 6 completes a credential sign-in and opens the
 * main screen, and any other mode rebuilds the list of videos that are not yet in the listener's
 * known results.
 */
package app.callbacks;

import android.app.Dialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import app.subscription.SubscriptionQueryListener;
import vn.zalnorio.a1000subs.ui.utility.AccountPhoto;
import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.ui.login.LoginActivity;
import vn.zalnorio.a1000subs.ui.submain_home.SubMainHomeFragment;
import vn.zalnorio.a1000subs.zMainActivity;
import vn.zalnorio.a1000subs.zWebViewActivity;

public final class QueryCompleteListener implements OnCompleteListener {

    public final int mode;

    /**
     * Its runtime type depends on mode: a SignOutClickListener, ActivityHolder2, Main_Activity,
     * zMainActivity, zWebViewActivity, LoginActivity or SubscriptionQueryListener.
     */
    public final Object target;

    public QueryCompleteListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                // The activity is reached through the SignOutClickListener's host, whose target
                // must be a Main_Activity.
                Context baseContext = ((Main_Activity) ((SignOutClickListener) this.target).host.target).getBaseContext();
                Intent intent = new Intent(baseContext, LoginActivity.class);
                ((Main_Activity) ((SignOutClickListener) this.target).host.target).startActivity(intent);
                ((Main_Activity) ((SignOutClickListener) this.target).host.target).finish();
                return;
            case 1:
                // A Task runs listeners added after it has completed as well, so the failure or
                // success handler still fires here; the success handler gets both this listener
                // and the task.
                task.addOnFailureListener(new FailureListener(0));
                task.getException();
                task.addOnSuccessListener(new ActivityHolder(0, this, task));
                return;
            case 2:
                Context holderContext = ((ActivityHolder2) this.target).activity.getBaseContext();
                Intent holderLoginIntent = new Intent(holderContext, LoginActivity.class);
                ((ActivityHolder2) this.target).activity.startActivity(holderLoginIntent);
                ((ActivityHolder2) this.target).activity.finish();
                return;
            case 3:
                // A failed task and an empty result both leave drawerInitialized false; only a
                // successful query with at least one document sets it true.
                if (task.isSuccessful() && ((QuerySnapshot) task.getResult()).size() > 0) {
                    ((Main_Activity) this.target).drawerInitialized = true;
                    return;
                }
                ((Main_Activity) this.target).drawerInitialized = false;
                return;
            case 4:
                Context mainContext = ((zMainActivity) this.target).getBaseContext();
                ((zMainActivity) this.target).startActivity(new Intent(mainContext, LoginActivity.class));
                ((zMainActivity) this.target).finish();
                return;
            case 5:
                // On failure both values are null, which skips the closing block below but still
                // finishes the activity with RESULT_OK.
                Long amountSet = task.isSuccessful() ? ((DocumentSnapshot) task.getResult()).getLong("AMOUNT_SET") : null;
                Long amountActual = task.isSuccessful() ? ((DocumentSnapshot) task.getResult()).getLong("AMOUNT_ACTUAL") : null;
                zWebViewActivity webViewActivity = (zWebViewActivity) this.target;
                // The campaign closes once the actual amount reaches the set amount; for example,
                // AMOUNT_SET 100 with AMOUNT_ACTUAL 100 closes it, while 99 does not.
                if (amountSet != null && amountActual != null && amountActual >= amountSet) {
                    DocumentReference document = webViewActivity.firestore.collection("CAMPAIGN").document(webViewActivity.campaign.documentId);
                    document.update("ACTIVE", Boolean.FALSE, new Object[0]);
                    // Both timestamps are formatted in GMT, one as date plus time with dots as
                    // separators, the other as the date alone.
                    DateFormat timeFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                    timeFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                    String endAt = timeFormat.format(new Date());
                    DateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd");
                    dayFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                    String endDate = dayFormat.format(new Date());
                    webViewActivity.firestore.collection("CAMPAIGN").document(webViewActivity.campaign.documentId);
                    document.update("END_AT", endAt, new Object[0]);
                    document.update("DATE_END_AT", endDate, new Object[0]);
                }
                // This result is always returned, whether or not the campaign was closed, and the
                // caller gets confirmed true and webview_ok "1".
                Intent resultIntent = new Intent();
                resultIntent.putExtra("confirmed", true);
                resultIntent.putExtra("webview_ok", "1");
                webViewActivity.setResult(Activity.RESULT_OK, resultIntent);
                webViewActivity.finish();
                return;
            case 6:
                if (task.isSuccessful()) {
                    // After a successful sign-in, the current user must be non-null, because its
                    // email is read right away.
                    FirebaseUser currentUser = ((LoginActivity) this.target).auth.getCurrentUser();
                    Uri photoUrl = GoogleSignIn.getLastSignedInAccount(((LoginActivity) this.target).getApplication()).getPhotoUrl();
                    Log.d("Auth", "signInWithCredential:success: currentUser: " + currentUser.getEmail());
                    // The email is saved as accountName in this activity's private preferences
                    // before the activity finishes.
                    SharedPreferences.Editor edit = ((LoginActivity) this.target).getPreferences(Context.MODE_PRIVATE).edit();
                    edit.putString("accountName", currentUser.getEmail());
                    edit.apply();
                    GoogleAccountCredential.usingOAuth2(((LoginActivity) this.target).getApplicationContext(), Arrays.asList(new String[]{"https://www.googleapis.com/auth/youtube"}));
                    System.nanoTime();
                    LoginActivity loginActivity = (LoginActivity) this.target;
                    loginActivity.progressDialog.setTitle("init...");
                    loginActivity.firestore = FirebaseFirestore.getInstance();
                    loginActivity.firestore.collection("1000SUBS_SUBS_TO");
                    // Listens for this user's orders with ACTIVE equal to 0 and handles them with
                    // ActivityHost in mode 5; the listener is registered before the login activity
                    // finishes.
                    loginActivity.firestore.collection("1000SUBS_ORDER").whereEqualTo("MYEMAIL", currentUser.getEmail())
                            .whereEqualTo("ACTIVE", Integer.valueOf(0)).addSnapshotListener(new ActivityHost(loginActivity, 5));
                    Context loginContext = loginActivity.getBaseContext();
                    Intent mainIntent = new Intent(loginContext, zMainActivity.class);
                    // The Firebase user and the Google photo URI are bundled into one AccountPhoto
                    // and passed to the main screen under the extra name firebaseUser.
                    AccountPhoto signedInUser = new AccountPhoto();
                    signedInUser.user = currentUser;
                    signedInUser.photoUri = photoUrl;
                    mainIntent.putExtra("firebaseUser", signedInUser);
                    loginActivity.startActivity(mainIntent);
                    // The progress dialog is dismissed before finish so it does not outlive the
                    // activity.
                    loginActivity.progressDialog.dismiss();
                    loginActivity.finish();
                    return;
                }
                Log.w("Auth", "signInWithCredential:failure", task.getException());
                int defaultCode = LoginActivity.defaultCode;
                ((LoginActivity) this.target).getClass();
                // On failure, the user sees a toast, and the progress dialog is dismissed only if
                // one was created.
                Toast.makeText((LoginActivity) this.target, "Login with error,try again...", Toast.LENGTH_SHORT).show();
                Dialog dialog = ((LoginActivity) this.target).progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                // In the default mode, target is the SubscriptionQueryListener, whose fragment and
                // results set drive the merge below.
                if (task != null && task.isSuccessful()) {
                    SubscriptionQueryListener queryListener = (SubscriptionQueryListener) this.target;
                    SubMainHomeFragment fragment = queryListener.fragment;
                    // The raw query result is kept on the fragment so that later code can read it
                    // and the size log below can count it.
                    fragment.lastQuery = (QuerySnapshot) task.getResult();
                    try {
                        ((Main_Activity) fragment.getActivity()).pendingItems = new ArrayList<>();
                        Iterator it = fragment.lastQuery.iterator();
                        while (it.hasNext()) {
                            DocumentSnapshot documentSnapshot = (DocumentSnapshot) it.next();
                            String youtubeId = documentSnapshot.getString("YOUTUBE_ID");
                            StringBuilder idLine = new StringBuilder("ID =");
                            idLine.append(youtubeId);
                            fragment.getClass();
                            SubMainHomeFragment.logDebug(idLine.toString());
                            // Documents whose YOUTUBE_ID is already in the listener's results are
                            // only logged; the rest are queued in pendingItems in query order.
                            if (queryListener.results.contains(youtubeId)) {
                                StringBuilder existLine = new StringBuilder("Esixt  ID =");
                                existLine.append(youtubeId);
                                fragment.getClass();
                                SubMainHomeFragment.logDebug(existLine.toString());
                            } else {
                                StringBuilder addLine = new StringBuilder("-----Add  ID =");
                                addLine.append(youtubeId);
                                fragment.getClass();
                                SubMainHomeFragment.logDebug(addLine.toString());
                                ((Main_Activity) fragment.getActivity()).pendingItems.add(documentSnapshot);
                            }
                        }
                        StringBuilder reloadLine = new StringBuilder("RELOAD DATA FROM FIREBSE, ROW DATA SIZE=");
                        reloadLine.append(String.valueOf(fragment.lastQuery.size()));
                        reloadLine.append(", EU DATA SIZE=");
                        reloadLine.append(String.valueOf(((Main_Activity) fragment.getActivity()).pendingItems.size()));
                        fragment.getClass();
                        SubMainHomeFragment.logDebug(reloadLine.toString());
                        ((Main_Activity) fragment.getActivity()).adminChecked = true;
                        // An empty query only shows a toast; otherwise the next order is shown
                        // only while the listener's active flag is true.
                        if (fragment.lastQuery.size() == 0) {
                            Toast.makeText(fragment.getContext(), "No video at this time. Please go back later.", Toast.LENGTH_SHORT).show();
                        } else if (queryListener.active) {
                            fragment.emptyText.setVisibility(View.VISIBLE);
                            fragment.showNextOrder(true);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }
}

package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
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

    public final Object target;

    public QueryCompleteListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                Context baseContext = ((Main_Activity) ((SignOutClickListener) this.target).host.target).getBaseContext();
                Intent intent = new Intent(baseContext, LoginActivity.class);
                ((Main_Activity) ((SignOutClickListener) this.target).host.target).startActivity(intent);
                ((Main_Activity) ((SignOutClickListener) this.target).host.target).finish();
                return;
            case 1:
                task.addOnFailureListener(new FailureListener(0));
                task.getException();
                task.addOnSuccessListener(new ActivityHolder(0, this, task));
                return;
            case 2:
                Context baseContext2 = ((ActivityHolder2) this.target).activity.getBaseContext();
                Intent intent2 = new Intent(baseContext2, LoginActivity.class);
                ((ActivityHolder2) this.target).activity.startActivity(intent2);
                ((ActivityHolder2) this.target).activity.finish();
                return;
            case 3:
                if (task.isSuccessful() && ((QuerySnapshot) task.getResult()).size() > 0) {
                    ((Main_Activity) this.target).drawerInitialized = true;
                    return;
                }
                ((Main_Activity) this.target).drawerInitialized = false;
                return;
            case 4:
                Context baseContext3 = ((zMainActivity) this.target).getBaseContext();
                ((zMainActivity) this.target).startActivity(new Intent(baseContext3, LoginActivity.class));
                ((zMainActivity) this.target).finish();
                return;
            case 5:
                Long longValue = task.isSuccessful() ? ((DocumentSnapshot) task.getResult()).getLong("AMOUNT_SET") : null;
                Long longValue2 = task.isSuccessful() ? ((DocumentSnapshot) task.getResult()).getLong("AMOUNT_ACTUAL") : null;
                zWebViewActivity webViewActivity = (zWebViewActivity) this.target;
                if (longValue != null && longValue2 != null && longValue2 >= longValue) {
                    DocumentReference document = webViewActivity.firestore.collection("CAMPAIGN").document(webViewActivity.campaign.documentId);
                    document.update("ACTIVE", Boolean.FALSE, new Object[0]);
                    DateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                    String format = simpleDateFormat.format(new Date());
                    DateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy.MM.dd");
                    simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("gmt"));
                    String format2 = simpleDateFormat2.format(new Date());
                    webViewActivity.firestore.collection("CAMPAIGN").document(webViewActivity.campaign.documentId);
                    document.update("END_AT", format, new Object[0]);
                    document.update("DATE_END_AT", format2, new Object[0]);
                }
                Intent intent3 = new Intent();
                intent3.putExtra("confirmed", true);
                intent3.putExtra("webview_ok", "1");
                webViewActivity.setResult(-1, intent3);
                webViewActivity.finish();
                return;
            case 6:
                if (task.isSuccessful()) {
                    FirebaseUser currentUser = ((LoginActivity) this.target).auth.getCurrentUser();
                    Uri photoUrl = GoogleSignIn.getLastSignedInAccount(((LoginActivity) this.target).getApplication()).getPhotoUrl();
                    Log.d("Auth", "signInWithCredential:success: currentUser: " + currentUser.getEmail());
                    SharedPreferences.Editor edit = ((LoginActivity) this.target).getPreferences(0).edit();
                    edit.putString("accountName", currentUser.getEmail());
                    edit.apply();
                    GoogleAccountCredential.usingOAuth2(((LoginActivity) this.target).getApplicationContext(), Arrays.asList(new String[]{"https://www.googleapis.com/auth/youtube"}));
                    System.nanoTime();
                    LoginActivity loginActivity = (LoginActivity) this.target;
                    loginActivity.progressDialog.setTitle("init...");
                    loginActivity.firestore = FirebaseFirestore.getInstance();
                    loginActivity.firestore.collection("1000SUBS_SUBS_TO");
                    loginActivity.firestore.collection("1000SUBS_ORDER").whereEqualTo("MYEMAIL", currentUser.getEmail())
                            .whereEqualTo("ACTIVE", Integer.valueOf(0)).addSnapshotListener(new ActivityHost(loginActivity, 5));
                    Context baseContext4 = loginActivity.getBaseContext();
                    Intent intent4 = new Intent(baseContext4, zMainActivity.class);
                    AccountPhoto signedInUser = new AccountPhoto();
                    signedInUser.user = currentUser;
                    signedInUser.photoUri = photoUrl;
                    intent4.putExtra("firebaseUser", signedInUser);
                    loginActivity.startActivity(intent4);
                    loginActivity.progressDialog.dismiss();
                    loginActivity.finish();
                    return;
                }
                Log.w("Auth", "signInWithCredential:failure", task.getException());
                int defaultCode = LoginActivity.defaultCode;
                ((LoginActivity) this.target).getClass();
                Toast.makeText((LoginActivity) this.target, "Login with error,try again...", 0).show();
                Dialog dialog = ((LoginActivity) this.target).progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                if (task != null && task.isSuccessful()) {
                    SubscriptionQueryListener queryListener = (SubscriptionQueryListener) this.target;
                    SubMainHomeFragment fragment = queryListener.fragment;
                    fragment.lastQuery = (QuerySnapshot) task.getResult();
                    try {
                        ((Main_Activity) fragment.getActivity()).pendingItems = new ArrayList<>();
                        Iterator it = fragment.lastQuery.iterator();
                        while (it.hasNext()) {
                            DocumentSnapshot documentSnapshot = (DocumentSnapshot) it.next();
                            String string = documentSnapshot.getString("YOUTUBE_ID");
                            StringBuilder sb = new StringBuilder("ID =");
                            sb.append(string);
                            fragment.getClass();
                            SubMainHomeFragment.logDebug(sb.toString());
                            if (queryListener.results.contains(string)) {
                                StringBuilder sb2 = new StringBuilder("Esixt  ID =");
                                sb2.append(string);
                                fragment.getClass();
                                SubMainHomeFragment.logDebug(sb2.toString());
                            } else {
                                StringBuilder sb3 = new StringBuilder("-----Add  ID =");
                                sb3.append(string);
                                fragment.getClass();
                                SubMainHomeFragment.logDebug(sb3.toString());
                                ((Main_Activity) fragment.getActivity()).pendingItems.add(documentSnapshot);
                            }
                        }
                        StringBuilder sb4 = new StringBuilder("RELOAD DATA FROM FIREBSE, ROW DATA SIZE=");
                        sb4.append(String.valueOf(fragment.lastQuery.size()));
                        sb4.append(", EU DATA SIZE=");
                        sb4.append(String.valueOf(((Main_Activity) fragment.getActivity()).pendingItems.size()));
                        fragment.getClass();
                        SubMainHomeFragment.logDebug(sb4.toString());
                        ((Main_Activity) fragment.getActivity()).adminChecked = true;
                        if (fragment.lastQuery.size() == 0) {
                            Toast.makeText(fragment.getContext(), "No video at this time. Please go back later.", 0).show();
                        } else if (queryListener.active) {
                            fragment.emptyText.setVisibility(0);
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

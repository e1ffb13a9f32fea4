/*
 * Syncs the signed-in user's profile once the first lookup completes. With no document, it checks
 * PUPLIC_USER for the device's ANDROID_ID. An unseen device gets a profile with welcomeCoins and a
 * known device gets one with accountCoins; in both cases MYKEY is set and a greeting is shown.
 * With a document, it fills in a missing ANDROID_ID, updates the last-seen fields from joinTime
 * and joinDate, then reads USERTYPE to label the user.
 */
package vn.zalnorio.a1000subs;

import android.util.Base64;
import android.view.View;
import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;

public final class UserSyncCallback implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.DocumentSnapshot> {
    public final zMainActivity activity;
    public final String joinTime, joinDate;

    public UserSyncCallback(zMainActivity activity, String joinTime, String joinDate) {
        this.activity = activity;
        this.joinTime = joinTime;
        this.joinDate = joinDate;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task) {
        // getResult throws if the task failed, so this path relies on the lookup having succeeded.
        final com.google.firebase.firestore.DocumentSnapshot document = task.getResult();

        if (!document.exists()) {
            activity.firestore.collection("PUPLIC_USER")
                    .whereEqualTo("ANDROID_ID", activity.androidId)
                    .get().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    com.google.firebase.firestore.QuerySnapshot queryDocumentSnapshots = (com.google.firebase.firestore.QuerySnapshot) result;
                    String userMsg;
                    String encrypted;
                    String userName;
                    AlertDialog.Builder builder;

                    Map<String, Object> map = new HashMap<>();
                    // An empty result means no profile carries this device's id, so the welcome
                    // balance applies; any match gives the new profile accountCoins instead.
                    if (queryDocumentSnapshots.size() == 0) {
                        map.put("EMAIL", activity.account.getEmail());
                        map.put("NAME", activity.account.getDisplayName());
                        map.put("COINS", activity.welcomeCoins);
                        map.put("JOINTIME", joinTime);
                        map.put("LASTTIME", joinTime);
                        map.put("JOINDATE", joinDate);
                        map.put("LASTDATE", joinDate);
                        map.put("USERTYPE", activity.userType);
                        map.put("ANDROID_ID", activity.androidId);
                        map.put("ANDROID_VERSION", activity.androidVersion);
                        // set writes the whole map at the email id, replacing any fields already
                        // there.
                        activity.userCollection.document(activity.account.getEmail()).set(map);

                        // Adding 1604.0 makes the sum a double, so the encoded text ends in ".0":
                        // a welcomeCoins of 100 encodes "1704.0", which Double.parseDouble reads
                        // back as 1704.
                        encrypted = Base64.encodeToString(String.valueOf(activity.welcomeCoins + 1604.0).getBytes(), Base64.DEFAULT);
                        activity.firestore.collection("USERX").document(activity.account.getEmail()).update("MYKEY", encrypted);

                        activity.refreshViews();

                        builder = new AlertDialog.Builder(activity);
                        userName = activity.account.getDisplayName();
                        userMsg = "New account create, ";
                        userMsg += String.valueOf(activity.welcomeCoins) + "coins added the balance";

                        builder.setTitle("Hi " + userName);
                        builder.setMessage(userMsg);
                        builder.setNegativeButton("OK", new NoopClickListener());
                        builder.show();
                    } else {
                        map.put("EMAIL", activity.account.getEmail());
                        map.put("NAME", activity.account.getDisplayName());
                        // This branch stores no ANDROID_VERSION, unlike the new-device branch
                        // above.
                        map.put("COINS", activity.accountCoins);
                        map.put("JOINTIME", joinTime);
                        map.put("LASTTIME", joinTime);
                        map.put("JOINDATE", joinDate);
                        map.put("LASTDATE", joinDate);
                        map.put("USERTYPE", activity.userType);
                        map.put("ANDROID_ID", activity.androidId);
                        activity.userCollection.document(activity.account.getEmail()).set(map);

                        encrypted = Base64.encodeToString(String.valueOf(activity.accountCoins + 1604.0).getBytes(), Base64.DEFAULT);
                        activity.firestore.collection("USERX").document(activity.account.getEmail()).update("MYKEY", encrypted);

                        activity.refreshViews();

                        builder = new AlertDialog.Builder(activity);
                        userName = activity.account.getDisplayName();
                        userMsg = "New account create, ";
                        userMsg += String.valueOf(activity.accountCoins) + "coins added the balance";

                        builder.setTitle("Hi " + userName);
                        builder.setMessage(userMsg);
                        builder.setNegativeButton("OK", new NoopAccountClickListener());
                        builder.show();
                    }
                }
            });
        } else {
            activity.userCollection.document(activity.account.getEmail()).
                    get().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    com.google.firebase.firestore.DocumentSnapshot doc = (com.google.firebase.firestore.DocumentSnapshot) result;
                    // ANDROID_ID is written only when it is absent, so an id already stored for
                    // the account is never replaced.
                    if (doc.getString("ANDROID_ID") == null)
                        activity.userCollection.document(activity.account.getEmail()).update("ANDROID_ID", activity.androidId);
                }
            });

            // These updates and the get below are started together with no ordering between them;
            // LASTTIME and LASTDATE take the caller's joinTime and joinDate.
            activity.userCollection.document(activity.account.getEmail()).update("LASTTIME", joinTime);

            activity.userCollection.document(activity.account.getEmail()).update("LASTDATE", joinDate);

            activity.userCollection.document(activity.account.getEmail()).update("VERCODE", "9.7.3");

            activity.userCollection.document(activity.account.getEmail()).
                    get().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    com.google.firebase.firestore.DocumentSnapshot doc = (com.google.firebase.firestore.DocumentSnapshot) result;

                    try {
                        // If USERTYPE is missing and this throws NullPointerException, the catch
                        // sets the user to type 0 and writes 0 back to the document.
                        activity.userType = doc.getLong("USERTYPE");
                    } catch (NullPointerException exception) {
                        activity.userType = 0;
                        activity.userCollection.document(activity.account.getEmail()).update("USERTYPE", 0);
                    }

                    activity.refreshViews();

                    // Type 0 shows no label, 1 shows ", VIP", and 2 shows ", ADMIN" and both admin
                    // panels. Type 3 shows ", ERR" and hands a lookup of this user's campaigns to
                    // LockUsersOnSuccess. Any other value leaves the label unchanged.
                    if (activity.userType == 0)
                        activity.userTypeText.setText("");
                    else if (activity.userType == 1)
                        activity.userTypeText.setText(", VIP");
                    else if (activity.userType == 2) {
                        activity.userTypeText.setText(", ADMIN");
                        activity.adminPanel.setVisibility(View.VISIBLE);
                        activity.adminToolsPanel.setVisibility(View.VISIBLE);
                    } else if (activity.userType == 3) {
                        activity.userTypeText.setText(", ERR");

                        activity.campaignsRef.whereEqualTo("EMAIL", activity.account.getEmail()).get().addOnSuccessListener(new LockUsersOnSuccess(UserSyncCallback.this));
                    }
                }
            });
        }
    }
}

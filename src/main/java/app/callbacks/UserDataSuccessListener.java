/*
 * Success handler that finishes setting up a user's public record in one of three modes. Mode 0
 * gets a query of accounts with the same device id and creates the user document; the starting
 * coins depend on whether that device already had an account. Mode 1 adds ANDROID_ID to a document
 * that lacks it. The default mode reads USERTYPE and updates the type label and admin controls to
 * match.
 */
package app.callbacks;

import android.util.Base64;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.HashMap;

import androidx.appcompat.app.AlertDialog;

public final class UserDataSuccessListener implements OnSuccessListener {

    public final int mode;

    /**
     * Shared with the UserCompleteListener that made this object, which gives access to the
     * activity and its time and date strings.
     */
    public final UserCompleteListener userListener;

    public UserDataSuccessListener(UserCompleteListener userListener, int mode) {
        this.mode = mode;
        this.userListener = userListener;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.mode) {
            case 0:
                // No account registered from this device yet
                if (((QuerySnapshot) result).size() == 0) {
                    // A first account on the device gets newAccountCoins and also records
                    // ANDROID_VERSION, which the repeat-device branch leaves out.
                    HashMap userData = new HashMap();
                    userData.put("EMAIL", this.userListener.activity.user.getEmail());
                    userData.put("NAME", this.userListener.activity.user.getDisplayName());
                    userData.put("COINS", this.userListener.activity.newAccountCoins);
                    userData.put("JOINTIME", this.userListener.currentTime);
                    userData.put("LASTTIME", this.userListener.currentTime);
                    userData.put("JOINDATE", this.userListener.currentDate);
                    userData.put("LASTDATE", this.userListener.currentDate);
                    userData.put("USERTYPE", this.userListener.activity.userType);
                    userData.put("ANDROID_ID", this.userListener.activity.androidId);
                    userData.put("ANDROID_VERSION", this.userListener.activity.androidVersion);
                    // set replaces any existing document with exactly these fields.
                    this.userListener.activity.publicUsers.document(this.userListener.activity.user.getEmail()).set(userData);
                    // Adding 1604.0 makes the sum a double, so its text keeps a decimal part; for
                    // example, 50 coins becomes "1654.0" before Base64 encoding with DEFAULT
                    // flags, which appends a newline.
                    String encodedKey = Base64.encodeToString(String.valueOf(this.userListener.activity.newAccountCoins + 1604.0d).getBytes(), Base64.DEFAULT);
                    this.userListener.activity.firestore.collection("USERX").document(this.userListener.activity.user.getEmail()).update("MYKEY", encodedKey, new Object[0]);
                    this.userListener.activity.refreshUserInfo();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.userListener.activity);
                    String title = "Hi " + this.userListener.activity.user.getDisplayName();
                    builder.setTitle(title);
                    builder.setMessage("New account create, " + String.valueOf(this.userListener.activity.newAccountCoins) + "coins added the balance");
                    builder.setPositiveButton("OK", new DialogButtonListener(9));
                    builder.show();
                    return;
                }
                // Reached when the device already has at least one account, so the new document
                // starts with repeatDeviceCoins instead.
                HashMap userData = new HashMap();
                userData.put("EMAIL", this.userListener.activity.user.getEmail());
                userData.put("NAME", this.userListener.activity.user.getDisplayName());
                userData.put("COINS", this.userListener.activity.repeatDeviceCoins);
                userData.put("JOINTIME", this.userListener.currentTime);
                userData.put("LASTTIME", this.userListener.currentTime);
                userData.put("JOINDATE", this.userListener.currentDate);
                userData.put("LASTDATE", this.userListener.currentDate);
                userData.put("USERTYPE", this.userListener.activity.userType);
                userData.put("ANDROID_ID", this.userListener.activity.androidId);
                this.userListener.activity.publicUsers.document(this.userListener.activity.user.getEmail()).set(userData);
                // Same key scheme as the first-account branch, applied to repeatDeviceCoins: the
                // value plus 1604.0 is turned into text and then Base64-encoded.
                String encodedKey = Base64.encodeToString(String.valueOf(this.userListener.activity.repeatDeviceCoins + 1604.0d).getBytes(), Base64.DEFAULT);
                this.userListener.activity.firestore.collection("USERX").document(this.userListener.activity.user.getEmail()).update("MYKEY", encodedKey, new Object[0]);
                this.userListener.activity.refreshUserInfo();
                AlertDialog.Builder builder = new AlertDialog.Builder(this.userListener.activity);
                String title = "Hi " + this.userListener.activity.user.getDisplayName();
                builder.setTitle(title);
                builder.setMessage("New account create, " + String.valueOf(this.userListener.activity.repeatDeviceCoins) + "coins added the balance");
                builder.setPositiveButton("OK", new DialogButtonListener(10));
                builder.show();
                return;
            case 1:
                // Only a missing ANDROID_ID is written; an existing one is never overwritten, even
                // if it differs from this device.
                if (((DocumentSnapshot) result).getString("ANDROID_ID") == null) {
                    this.userListener.activity.publicUsers.document(this.userListener.activity.user.getEmail()).update("ANDROID_ID", this.userListener.activity.androidId, new Object[0]);
                    return;
                }
                return;
            default:
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) result;
                try {
                    // If reading USERTYPE throws NullPointerException, the type falls back to 0,
                    // both locally and in the stored document.
                    this.userListener.activity.userType = documentSnapshot.getLong("USERTYPE");
                } catch (NullPointerException e) {
                    this.userListener.activity.userType = 0L;
                    this.userListener.activity.publicUsers.document(this.userListener.activity.user.getEmail()).update("USERTYPE", Integer.valueOf(0), new Object[0]);
                }
                this.userListener.activity.refreshUserInfo();
                // Type 0 clears the label, 1 shows VIP, and 2 shows ADMIN and reveals both admin
                // buttons; any value above 3 leaves the label unchanged.
                if (this.userListener.activity.userType == 0) {
                    this.userListener.activity.userTypeText.setText("");
                } else if (this.userListener.activity.userType == 1) {
                    this.userListener.activity.userTypeText.setText(", VIP");
                } else if (this.userListener.activity.userType == 2) {
                    this.userListener.activity.userTypeText.setText(", ADMIN");
                    this.userListener.activity.adminButton.setVisibility(View.VISIBLE);
                    this.userListener.activity.adminToolsButton.setVisibility(View.VISIBLE);
                } else if (this.userListener.activity.userType == 3) {
                    this.userListener.activity.userTypeText.setText(", ERR");
                    // For type 3, this user's campaigns are queried by EMAIL and passed to
                    // TaskSuccessHandler in mode 5.
                    this.userListener.activity.campaignsRef.whereEqualTo("EMAIL", this.userListener.activity.user.getEmail()).get().addOnSuccessListener(new TaskSuccessHandler(this, 5));
                    return;
                } else {
                    return;
                }
                return;
        }
    }
}

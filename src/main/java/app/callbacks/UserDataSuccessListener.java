package app.callbacks;

import android.util.Base64;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.HashMap;

import androidx.appcompat.app.AlertDialog;

public final class UserDataSuccessListener implements OnSuccessListener {

    public final int mode;

    public final UserCompleteListener userListener;

    public UserDataSuccessListener(UserCompleteListener userCompleteListener, int mode) {
        this.mode = mode;
        this.userListener = userCompleteListener;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                // No account registered from this device yet
                if (((QuerySnapshot) obj).size() == 0) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("EMAIL", this.userListener.activity.firebaseUser.getEmail());
                    hashMap.put("NAME", this.userListener.activity.firebaseUser.getDisplayName());
                    hashMap.put("COINS", this.userListener.activity.newAccountCoins);
                    hashMap.put("JOINTIME", this.userListener.currentTime);
                    hashMap.put("LASTTIME", this.userListener.currentTime);
                    hashMap.put("JOINDATE", this.userListener.currentDate);
                    hashMap.put("LASTDATE", this.userListener.currentDate);
                    hashMap.put("USERTYPE", this.userListener.activity.userType);
                    hashMap.put("ANDROID_ID", this.userListener.activity.androidId);
                    hashMap.put("ANDROID_VERSION", this.userListener.activity.androidVersion);
                    this.userListener.activity.publicUsers.document(this.userListener.activity.firebaseUser.getEmail()).set(hashMap);
                    String encodeToString = Base64.encodeToString(String.valueOf(this.userListener.activity.newAccountCoins + 1604.0d).getBytes(), 0);
                    this.userListener.activity.firestore.collection("USERX").document(this.userListener.activity.firebaseUser.getEmail()).update("MYKEY", encodeToString, new Object[0]);
                    this.userListener.activity.refreshUserInfo();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.userListener.activity);
                    String title = "Hi " + this.userListener.activity.firebaseUser.getDisplayName();
                    builder.setTitle(title);
                    builder.setMessage("New account create, " + String.valueOf(this.userListener.activity.newAccountCoins) + "coins added the balance");
                    builder.setPositiveButton("OK", new DialogButtonListener(9));
                    builder.show();
                    return;
                }
                HashMap hashMap2 = new HashMap();
                hashMap2.put("EMAIL", this.userListener.activity.firebaseUser.getEmail());
                hashMap2.put("NAME", this.userListener.activity.firebaseUser.getDisplayName());
                hashMap2.put("COINS", this.userListener.activity.repeatDeviceCoins);
                hashMap2.put("JOINTIME", this.userListener.currentTime);
                hashMap2.put("LASTTIME", this.userListener.currentTime);
                hashMap2.put("JOINDATE", this.userListener.currentDate);
                hashMap2.put("LASTDATE", this.userListener.currentDate);
                hashMap2.put("USERTYPE", this.userListener.activity.userType);
                hashMap2.put("ANDROID_ID", this.userListener.activity.androidId);
                this.userListener.activity.publicUsers.document(this.userListener.activity.firebaseUser.getEmail()).set(hashMap2);
                String encodeToString2 = Base64.encodeToString(String.valueOf(this.userListener.activity.repeatDeviceCoins + 1604.0d).getBytes(), 0);
                this.userListener.activity.firestore.collection("USERX").document(this.userListener.activity.firebaseUser.getEmail()).update("MYKEY", encodeToString2, new Object[0]);
                this.userListener.activity.refreshUserInfo();
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this.userListener.activity);
                String title2 = "Hi " + this.userListener.activity.firebaseUser.getDisplayName();
                builder2.setTitle(title2);
                builder2.setMessage("New account create, " + String.valueOf(this.userListener.activity.repeatDeviceCoins) + "coins added the balance");
                builder2.setPositiveButton("OK", new DialogButtonListener(10));
                builder2.show();
                return;
            case 1:
                if (((DocumentSnapshot) obj).getString("ANDROID_ID") == null) {
                    this.userListener.activity.publicUsers.document(this.userListener.activity.firebaseUser.getEmail()).update("ANDROID_ID", this.userListener.activity.androidId, new Object[0]);
                    return;
                }
                return;
            default:
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
                try {
                    this.userListener.activity.userType = documentSnapshot.getLong("USERTYPE");
                } catch (NullPointerException e) {
                    this.userListener.activity.userType = 0L;
                    this.userListener.activity.publicUsers.document(this.userListener.activity.firebaseUser.getEmail()).update("USERTYPE", Integer.valueOf(0), new Object[0]);
                }
                this.userListener.activity.refreshUserInfo();
                if (this.userListener.activity.userType == 0) {
                    this.userListener.activity.userTypeText.setText("");
                } else if (this.userListener.activity.userType == 1) {
                    this.userListener.activity.userTypeText.setText(", VIP");
                } else if (this.userListener.activity.userType == 2) {
                    this.userListener.activity.userTypeText.setText(", ADMIN");
                    this.userListener.activity.adminButton.setVisibility(0);
                    this.userListener.activity.adminToolsButton.setVisibility(0);
                } else if (this.userListener.activity.userType == 3) {
                    this.userListener.activity.userTypeText.setText(", ERR");
                    this.userListener.activity.campaignLockRef.whereEqualTo("EMAIL", this.userListener.activity.firebaseUser.getEmail()).get().addOnSuccessListener(new TaskSuccessHandler(this, 5));
                    return;
                } else {
                    return;
                }
                return;
        }
    }
}

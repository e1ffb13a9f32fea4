/*
 * Handles the fetch of the signed-in user's document, which ends in one of two flows. If the
 * document is missing, it looks for other accounts with this device's ANDROID_ID and hands the
 * result to UserDataSuccessListener mode 0 to create the account. If the document exists, it
 * backfills the device id through mode 1, writes the last-seen time, date and version code, then
 * reads the document again for mode 2 to apply the user type.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import vn.zalnorio.a1000subs.zMainActivity;

public final class UserCompleteListener implements OnCompleteListener {

    /**
     * Caller-supplied time and date strings, written as LASTTIME and LASTDATE, and reused as join
     * values when an account is created.
     */
    public final String currentTime;

    public final String currentDate;

    public final zMainActivity activity;

    public UserCompleteListener(zMainActivity activity, String currentTime, String currentDate) {
        this.activity = activity;
        this.currentTime = currentTime;
        this.currentDate = currentDate;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed fetch is ignored, with no retry and no message.
        if (!task.isSuccessful()) {
            return;
        }
        if (!((DocumentSnapshot) task.getResult()).exists()) {
            this.activity.firestore.collection("PUPLIC_USER").whereEqualTo("ANDROID_ID", this.activity.androidId).get().addOnSuccessListener(new UserDataSuccessListener(this, 0));
            return;
        }
        this.activity.publicUsers.document(this.activity.user.getEmail()).get().addOnSuccessListener(new UserDataSuccessListener(this, 1));
        this.activity.publicUsers.document(this.activity.user.getEmail()).update("LASTTIME", this.currentTime, new Object[0]);
        this.activity.publicUsers.document(this.activity.user.getEmail()).update("LASTDATE", this.currentDate, new Object[0]);
        this.activity.publicUsers.document(this.activity.user.getEmail()).update("VERCODE", "11.1.4", new Object[0]);
        this.activity.publicUsers.document(this.activity.user.getEmail()).get().addOnSuccessListener(new UserDataSuccessListener(this, 2));
    }
}

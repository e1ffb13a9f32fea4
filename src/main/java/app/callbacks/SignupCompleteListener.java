/*
 * Reacts to the account-creation task started by SignupActivity. On success it shows a toast and
 * closes the activity; on failure it logs the task's exception and shows an error toast, leaving
 * the form open.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import vn.zalnorio.a1000subs.SignupActivity;

public final class SignupCompleteListener implements OnCompleteListener {
    public final SignupActivity activity;

    public SignupCompleteListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        boolean successful = task.isSuccessful();
        if (successful) {
            Log.d("AUTH", "createUserWithEmail:success");
            activity.auth.getCurrentUser();
            Toast.makeText(activity, "Signup Ok. User created.", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Log.w("AUTH", "createUserWithEmail:failure", task.getException());
            Toast.makeText(activity, "Authentication failed.", Toast.LENGTH_SHORT).show();
        }
    }
}

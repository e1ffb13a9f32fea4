/*
 * Completion listener whose kind chooses the job: 0 drops a finished completion source from a
 * ServiceConnectionManager, 1 creates or refreshes a user's Firestore document, and other kinds
 * deactivate a video order once its finished count reaches its order count.
 */
package app.service;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;

import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.Main_Webview;

public final class TaskListener implements OnCompleteListener {
  public final  int kind;
  public final Object first;
  public final Object second;

  public TaskListener(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * The manager goes in second and the completion source in first, which is how onComplete reads
   * them.
   */
  public TaskListener(ServiceConnectionManager manager, TaskCompletionSource completionSource) {
    this.kind = 0;
    this.second = manager;
    this.first = completionSource;
  }
  
  @Override
  public final void onComplete(Task task) {
    switch (kind) {
      case 0: {
        ServiceConnectionManager manager = (ServiceConnectionManager) second;
        TaskCompletionSource completionSource = (TaskCompletionSource) first;
        // Removed under the lock, matching where ConnectTask adds the source.
        synchronized (manager.lock) {
          manager.taskSources.remove(completionSource);
        }
        break;
      }
      case 1:
        // Create the user document on first sign-in, otherwise refresh its last visit time.
        if (!task.isSuccessful()) {
          break;
        }
        // Documents are keyed by the email shown in the header; a new one starts with 100 coins,
        // both times set to the string in second, and locked set to false.
        if (!((DocumentSnapshot) task.getResult()).exists()) {
          HashMap<String, Object> hashMap = new HashMap<>();
          hashMap.put("EMAIL", ((Main_Activity) first).headerEmailView.getText().toString());
          hashMap.put("COINS", 100);
          hashMap.put("jointime", (String) second);
          hashMap.put("lasttime", (String) second);
          hashMap.put("locked", Boolean.FALSE);
          ((Main_Activity) first).userCollection.document(((Main_Activity) first).headerEmailView.getText().toString()).set(hashMap);
        } else {
          ((Main_Activity) first).userCollection.document(((Main_Activity) first).headerEmailView.getText().toString()).update("lasttime", second);
        }
        break;
      default:
        if (!task.isSuccessful()) {
          break;
        }
        long count = ((Long) ((DocumentSnapshot) task.getResult()).getLong("ORDER_COUNT")).longValue();
        // For example, ORDER_COUNT 1000 with ORDER_FINISHED 1000 or more sets ACTIVE to 0, while
        // 999 leaves the order untouched; first must wrap a Main_Webview and second must be the
        // FirebaseFirestore instance.
        if (((DocumentSnapshot) task.getResult()).getLong("ORDER_FINISHED").longValue() >= count) {
          ((FirebaseFirestore) second).collection("1000SUBS_ORDER").document(((Main_Webview) ((app.callbacks.TargetClickListener) first).target).videoInfo.documentId).update("ACTIVE", 0);
        }
    }
  }
}

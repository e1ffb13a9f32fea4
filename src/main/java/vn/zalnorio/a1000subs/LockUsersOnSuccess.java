/*
 * Marks every campaign returned by a query as locked. For each document it writes LOCKED = true to
 * the document with the same ID in the activity's campaignsRef. Each document gets its own update,
 * and an empty result writes nothing.
 */
package vn.zalnorio.a1000subs;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public final class LockUsersOnSuccess implements OnSuccessListener {

    public final UserSyncCallback owner;

    public LockUsersOnSuccess(UserSyncCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        ArrayList documents = (ArrayList) ((QuerySnapshot) result).getDocuments();
        for (Object item : documents) {
            DocumentSnapshot document = (DocumentSnapshot) item;
            this.owner.activity.campaignsRef.document(document.getId()).update("LOCKED", Boolean.valueOf(true));
        }
    }
}

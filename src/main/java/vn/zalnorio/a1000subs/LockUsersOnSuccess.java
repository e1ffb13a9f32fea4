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
    public final void onSuccess(Object object) {
        ArrayList arrayList = (ArrayList) ((QuerySnapshot) object).getDocuments();
        for (Object o : arrayList) {
            DocumentSnapshot d = (DocumentSnapshot) o;
            this.owner.activity.campaignsRef.document(d.getId()).update("LOCKED", Boolean.valueOf(true));
        }
    }
}

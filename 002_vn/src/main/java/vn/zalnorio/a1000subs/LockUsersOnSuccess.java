package vn.zalnorio.a1000subs;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public final class LockUsersOnSuccess implements OnSuccessListener {

    public final LockUsersHost.Request owner;

    public LockUsersOnSuccess(LockUsersHost.Request owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object object) {
        ArrayList arrayList = (ArrayList) ((QuerySnapshot) object).getDocuments();
        for (Object o : arrayList) {
            DocumentSnapshot d = (DocumentSnapshot) o;
            this.owner.outer.activity.usersRef.n(d.getId()).f(Boolean.valueOf(true), "LOCKED");
        }
    }
}

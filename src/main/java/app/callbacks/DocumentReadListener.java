package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

public final class DocumentReadListener implements OnSuccessListener {
    public final void onSuccess(Object obj) {
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
        documentSnapshot.getLong("AMOUNT_ACTUAL").longValue();
        documentSnapshot.getLong("AMOUNT_ACTUAL").longValue();
        documentSnapshot.getLong("TYPE").longValue();
    }
}

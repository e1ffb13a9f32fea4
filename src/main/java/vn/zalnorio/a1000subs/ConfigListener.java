package vn.zalnorio.a1000subs;

import android.util.Base64;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class ConfigListener implements EventListener {
    public final zMainActivity activity;

    public ConfigListener(zMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onEvent(Object object, FirebaseFirestoreException firestoreException) {

        DocumentSnapshot documentSnapshot = (DocumentSnapshot) object;

        if (documentSnapshot == null) return; // a listen error: nothing was read
        if (!documentSnapshot.exists()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("EMAIL", this.activity.account.getEmail());
            this.activity.firestore.collection("USERX").document(this.activity.account.getEmail()).set(hashMap);
            return;
        }

        Map<String, Object> map = documentSnapshot.getData();
        Object encryptedKey = map.get("MYKEY");
        if (encryptedKey != null) {
            byte[] decoded = Base64.decode(encryptedKey.toString(), 0);
            this.activity.decodedKey = (new String(decoded, StandardCharsets.UTF_8));
            this.activity.coinOffset = (int) Double.parseDouble(this.activity.decodedKey) - 1604;
            return;
        } else {
            this.activity.coinOffset = -999;
        }
    }
}

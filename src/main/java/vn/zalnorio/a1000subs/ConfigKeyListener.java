package vn.zalnorio.a1000subs;

import android.util.Base64;
import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class ConfigKeyListener implements EventListener {

    public final zWebViewActivity activity;

    public ConfigKeyListener(zWebViewActivity webActivity) {
        this.activity = webActivity;
    }


    @Override
    public final void onEvent(Object object, FirebaseFirestoreException firestoreException) {
        DocumentSnapshot documentSnapshot = null;

        if ((documentSnapshot = (DocumentSnapshot) object) == null) {
            return;
        }

        try {
            Map<String, Object> map = documentSnapshot.getData();
            Object encryptedKey = map.get("MYKEY");
            if (encryptedKey != null) {
                byte[] decoded = Base64.decode(encryptedKey.toString(), 0);
                this.activity.decodedKey = new String(decoded, StandardCharsets.UTF_8);
                this.activity.serverCoins = (int) Double.parseDouble(this.activity.decodedKey) - 1604;
                return;
            } else {
                this.activity.serverCoins = -999;
            }
        } catch (NullPointerException exception1) {
            this.activity.serverCoins = -999;
            Log.e("NullPointerException", exception1.toString());
        }
    }
}

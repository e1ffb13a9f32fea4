package vn.zalnorio.a1000subs;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

public final class BalanceSnapshotListener implements com.google.firebase.firestore.EventListener {
    public final UserListAdapter target;

    public BalanceSnapshotListener(UserListAdapter adapter) {
        target = adapter;
    }

    @Override
    public void onEvent(Object o, com.google.firebase.firestore.FirebaseFirestoreException e) {
        com.google.firebase.firestore.DocumentSnapshot value;
        byte[] decode;
        Object oMYKEY;

        value = (com.google.firebase.firestore.DocumentSnapshot) o;

        if (value != null) {
            try {
                oMYKEY = value.getData().get("MYKEY");
                if (oMYKEY != null) {
                    // MYKEY holds the balance plus 1604, Base64-encoded
                    decode = Base64.decode(oMYKEY.toString(), Base64.DEFAULT);

                    target.decodedKey = new String(decode, StandardCharsets.UTF_8);
                    target.keyCoins = (int) Double.parseDouble(target.decodedKey) - 1604;
                } else
                    target.keyCoins = -999;
            } catch (NullPointerException exception) {
                target.keyCoins = -999;
                Log.e("NullPointerException", exception.toString());
            }
        }
    }
}

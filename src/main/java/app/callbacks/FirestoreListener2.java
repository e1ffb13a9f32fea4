package app.callbacks;

import android.util.Base64;
import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

public final class FirestoreListener2 implements EventListener {
    public final TransactionAdapter owner;
    public final int kind;

    public FirestoreListener2(TransactionAdapter v2, int kind) {
        this.kind = kind;
        this.owner = v2;

    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException FEx) {

        switch (this.kind) {
            case 0: {
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;

                if (snapshot != null) {
                    try {
                        if (snapshot.getData().get("MYKEY") != null) {
                            // the key is stored as Base64 text of a number offset by 1604
                            byte[] decode = Base64.decode(snapshot.getData().get("MYKEY").toString(), 0);
                            String str = new String(decode, StandardCharsets.UTF_8);
                            this.owner.keyCoins = ((int) Double.parseDouble(str)) - 1604;
                            return;
                        }
                        this.owner.keyCoins = -999;
                        return;
                    } catch (NullPointerException e) {
                        this.owner.keyCoins = -999;
                        Log.e("NullPointerException", e.toString());
                        return;
                    }
                }
                return;
            }
            default: {
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                if (FEx != null) {
                    System.err.println("Listen failed: " + FEx);
                    return;
                } else if (snapshot != null && snapshot.exists()) {
                    System.out.println("Current data: " + snapshot.getData());
                    new DecimalFormat("#,###,###").format(snapshot.getData().get("COINS"));
                    double d = Double.parseDouble(snapshot.getData().get("COINS").toString());
                    int i = (int) d;
                    this.owner.coins = i;
                    return;
                } else {
                    System.out.print("Current data: null");
                    return;
                }
            }
        }
    }
}

/*
 * Listens to Firestore document snapshots for the web-view screen. Type 0 reads the Base64 MYKEY
 * field, parses the decoded text as a number, subtracts 1604 and stores the result as backupCoins,
 * with -999 when the key is absent. Other types show the COINS field with thousands separators and
 * store it as savedCoins.
 */
package app.callbacks;

import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.zWebViewActivity;

public final class CoinsEventListener2 implements EventListener {
    public final int type;
    public final zWebViewActivity activity;

    public CoinsEventListener2(zWebViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    public void onEvent(Object result, FirebaseFirestoreException error) {
        switch (type){
            case 0:
                DocumentSnapshot snapshot = (DocumentSnapshot)result;
                // Type 0 ignores the error argument. A null snapshot leaves backupCoins unchanged.
                if(snapshot!=null){
                    try {
                        // getData() returns null for a missing document, and the
                        // NullPointerException catch turns that into -999.
                        Object keyValue = snapshot.getData().get("MYKEY");
                        if(keyValue != null){
                            String keyText = keyValue.toString();

                            byte[] keyBytes = Base64.decode(keyText,Base64.DEFAULT);
                            String decoded = new String(keyBytes, StandardCharsets.UTF_8);
                            // The decoded text is parsed as a double, cast to int, then reduced by
                            // 1604. For example, text "2104" gives 500.
                            activity.backupCoins = (int) Double.parseDouble(decoded) - 1604;
                        }else{
                            activity.backupCoins = -999;
                        }
                    }catch (NullPointerException npe){
                        activity.backupCoins = -999;
                        Log.e("NullPointerException",npe.toString());
                    }
                }
                break;
            default:
                snapshot = (DocumentSnapshot)result;
                // On a listen error the method returns before touching the snapshot.
                if (error != null) {
                    System.err.println("Listen failed: " + error);
                    return;
                }
                if(snapshot != null && snapshot.exists()) {
                    System.out.println("Current data: " + snapshot.getData());

                    // COINS must be present, or toString throws. Fractional values are truncated:
                    // 12.9 becomes 12.
                    int coins = (int) Double.parseDouble(snapshot.getData().get("COINS").toString());
                    activity.savedCoins = coins;
                    // The pattern groups by thousands, so 1234567 prints as 1,234,567.
                    DecimalFormat formatter = new DecimalFormat("#,###,###");
                    String coinsText = formatter.format(coins);
                    activity.coinsView.setText(coinsText + " " + activity.getString(R.string.coins_text));
                }else{
                    System.out.print("Current data: null");
                    String message ="Email " + activity.account.getEmail() + "Current data: null";
                    Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
                }
        }
    }
}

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
    public void onEvent(Object snapshotO, FirebaseFirestoreException error) {
        switch (type){
            case 0:
                DocumentSnapshot snap = (DocumentSnapshot)snapshotO;
                if(snap!=null){
                    try {
                        Object strObj = snap.getData().get("MYKEY");
                        if(strObj != null){
                            String key = strObj.toString();

                            byte[] rs = Base64.decode(key,Base64.DEFAULT);
                            String v = new String(rs, StandardCharsets.UTF_8);
                            activity.backupCoins = (int) Double.parseDouble(v) - 1604;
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
                snap = (DocumentSnapshot)snapshotO;
                if (error != null) {
                    System.err.println("Listen failed: " + error);
                    return;
                }
                if(snap != null && snap.exists()) {
                    System.out.println("Current data: " + snap.getData());

                    int value = (int) Double.parseDouble(snap.getData().get("COINS").toString());
                    activity.savedCoins = value;
                    DecimalFormat formatter = new DecimalFormat("#,###,###");
                    String yourFormattedString = formatter.format(value);
                    activity.timerView.setText(yourFormattedString + " " + activity.getString(R.string.coins_text));
                }else{
                    System.out.print("Current data: null");
                    String message ="Email " + activity.account2.getEmail() + "Current data: null";
                    Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
                }
        }
    }
}

/*
 * Applies bulk updates from admin queries. Type 0 sets each user's mykey to the Base64 text of
 * COINS plus 1604 and clears FLAG. Other types set COINS and USERTYPE to 0 on every PUPLIC_USER
 * document returned. Writes are started without waiting for them, so the toast counts writes
 * requested, not writes completed.
 */
package app.callbacks;

import android.util.Base64;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import vn.zalnorio.a1000subs.zActivityAdmin;

public final class FixUsersSuccessListener implements OnSuccessListener {
    public final int type;
    public final zActivityAdmin admin;

    public FixUsersSuccessListener(zActivityAdmin admin, int type) {
        this.type = type;
        this.admin = admin;
    }
    public void onSuccess(Object result)
    {
        QuerySnapshot snapshot;
        int fixedCount = 0;
        switch (type){
            case 0:
                snapshot =(QuerySnapshot) result;
                for (QueryDocumentSnapshot document : snapshot) {
                    // getDouble is unboxed, so a user without COINS throws and ends the loop
                    // partway through.
                    double coins = document.getDouble("COINS");
                    String email = document.getString("EMAIL");
                    // Example: 500 coins gives 2104, whose decimal text is then Base64-encoded.
                    // This is the inverse of the subtraction in CoinsEventListener2.
                    int totalCoin = (int) (1604 +coins);
                    String encodedKey = Base64.encodeToString(String.valueOf(totalCoin).getBytes(),Base64.DEFAULT );
                    // The EMAIL value is used as the document id. The two updates are separate
                    // writes, so mykey and FLAG may change at different times, or only one may
                    // succeed.
                    admin.userCollection.document(email).update("mykey", encodedKey);
                    admin.userCollection.document(email).update("FLAG", Boolean.FALSE);
                    fixedCount += 1;

                }
                Toast.makeText(admin,"Fix locked : "+ String.valueOf(fixedCount),Toast.LENGTH_LONG).show();
                break;
            default:
                snapshot = (QuerySnapshot) result;
                if (snapshot != null) {
                    for (QueryDocumentSnapshot document : snapshot) {

                        admin.firestore.collection("PUPLIC_USER").document(document.getId()).update("COINS", 0);
                        admin.firestore.collection("PUPLIC_USER").document(document.getId()).update("USERTYPE", 0);
                    }
                    // The concatenation happens inside valueOf, which yields the same text as
                    // concatenating outside it.
                    Toast.makeText(admin, "Total " + String.valueOf(snapshot.size() + " accounts processed"), Toast.LENGTH_SHORT).show();
                }
        }

    }


}

/*
 * Handles Firestore query snapshots for the admin dashboard, and the type code picks which
 * TextView is updated. Type 0 builds a payment list and a coin total. Type 1 lists admin emails.
 * All other types only show how many documents matched. Every branch first clears the shared
 * admin.paymentLines string, so whichever listener fires last decides its content.
 */
package app.callbacks;

import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import vn.zalnorio.a1000subs.zActivityAdmin;

public final class AdminQueryListener implements EventListener {
    public final int type;
    public final zActivityAdmin admin;
    public AdminQueryListener(zActivityAdmin admin, int type) {
        this.type = type;
        this.admin = admin;
    }
    public void onEvent(Object value, FirebaseFirestoreException error) {
        // The cast assumes this listener is registered on a Query. A null snapshot, as when
        // Firestore reports an error, skips the UI update but still resets paymentLines.
        QuerySnapshot snapshot = (QuerySnapshot)value;
        switch (this.type){
            case 0:
                admin.paymentLines = "";
                if(snapshot != null){
                    for (DocumentSnapshot document : snapshot.getDocuments()) {
                        String datetime = document.getString("DATETIME");
                        String source = document.getString("SOURCE");
                        // getLong returns a boxed Long that is unboxed here, so a payment document
                        // without COINS throws.
                        long coins = document.getLong("COINS");
                        admin.paymentLines = admin.paymentLines + datetime + "/" + source + "/" + coins + "\n";
                        // This listener never resets totalCoins. Unless the caller clears it
                        // first, a repeated snapshot adds onto the previous total.
                        admin.totalCoins += coins;

                        Log.e("Logi", admin.paymentLines);
                    }
                    // Integer division: 2500 coins shows as 2$, and anything under 1000 shows as
                    // 0$.
                    int money = admin.totalCoins/1000;
                    admin.paymentText.setText("Payment data : " + "\n"+ admin.paymentLines
                            +"\n\nTotal coins : "+ String.valueOf(admin.totalCoins) + " coins"
                            + "\nTotal money :~" + String.valueOf(money)+"$");
                }
                Log.e("Logi","query ok");
                break;
            case 1:
                admin.paymentLines = "";
                if (snapshot != null) {
                    for (DocumentSnapshot document : snapshot.getDocuments()) {
                        String email = document.getString("EMAIL");
                        // A document without EMAIL appends the text "null" to the list.
                        admin.paymentLines += email + "\n";
                    }
                    admin.adminListText.setText("\n\nAdmin list : " + "\n" + admin.paymentLines);
                }
                break;
            case 2:
                admin.paymentLines = "";
                if (snapshot != null) {
                    // Types 2 to 5 and the default show only the size of the result set, not any
                    // field value.
                    admin.newCampaignText.setText("New campaign: " + String.valueOf(snapshot.getDocuments().size()) + " items");
                }
                Log.e("Logi","query ok");
                break;
            case 3:
                admin.paymentLines = "";
                if(snapshot != null){
                    admin.completedText.setText(String.valueOf("Campaign completed : " +snapshot.getDocuments().size())+" items");
                }
                Log.e("Logi","query ok");
                break;
            case 4:
                admin.paymentLines = "";
                if(snapshot !=null){
                    admin.remainText.setText("Remain campaign : " + String.valueOf(snapshot.getDocuments().size()) + " items");
                }
                Log.e("Logi","query ok");
                break;
            case 5:
                admin.paymentLines = "";
                if (snapshot != null) {
                    admin.newUsersText.setText("New Users : " + String.valueOf(snapshot.getDocuments().size()) + " users");
                }
                Log.e("Logi","query ok");
                break;
            // Codes 6 and above, and negative codes, all end up in the online-users count.
            default:
                admin.paymentLines = "";
                if (snapshot != null) {
                    admin.onlineUsersText.setText("Online users : " + String.valueOf(snapshot.getDocuments().size()) + " users");
                }
                Log.e("Logi","query ok");
                break;
        }

    }
}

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
    public void onEvent(Object snapshotO, FirebaseFirestoreException error) {
        QuerySnapshot snap = (QuerySnapshot)snapshotO;
        switch (this.type){
            case 0:
                admin.filterText = "";
                if(snap != null){
                    for (DocumentSnapshot document : snap.getDocuments()) {
                        String datetime = document.getString("DATETIME");
                        String source = document.getString("SOURCE");
                        long coins = document.getLong("COINS");
                        admin.filterText = admin.filterText + datetime + "/" + source + "/" + coins + "\n";
                        admin.pendingQueries += coins;

                        Log.e("Logi", admin.filterText);
                    }
                    int money = admin.pendingQueries/1000;
                    admin.topCoinsText.setText("Payment data : " + "\n"+ admin.filterText
                            +"\n\nTotal coins : "+ String.valueOf(admin.pendingQueries) + " coins"
                            + "\nTotal money :~" + String.valueOf(money)+"$");
                }
                Log.e("Logi","query ok");
                break;
            case 1:
                admin.filterText = "";
                if (snap != null) {
                    for (DocumentSnapshot document : snap.getDocuments()) {
                        String email = document.getString("EMAIL");
                        admin.filterText += email + "\n";
                    }
                    admin.userCountText.setText("\n\nAdmin list : " + "\n" + admin.filterText);
                }
                break;
            case 2:
                admin.filterText = "";
                if (snap != null) {
                    admin.startCountText.setText("New campaign: " + String.valueOf(snap.getDocuments().size()) + " items");
                }
                Log.e("Logi","query ok");
                break;
            case 3:
                admin.filterText = "";
                if(snap != null){
                    admin.endCountText.setText(String.valueOf("Campaign completed : " +snap.getDocuments().size())+" items");
                }
                Log.e("Logi","query ok");
                break;
            case 4:
                admin.filterText = "";
                if(snap !=null){
                    admin.activeCountText.setText("Remain campaign : " + String.valueOf(snap.getDocuments().size()) + " items");
                }
                Log.e("Logi","query ok");
                break;
            case 5:
                admin.filterText = "";
                if (snap != null) {
                    admin.joinCountText.setText("New Users : " + String.valueOf(snap.getDocuments().size()) + " users");
                }
                Log.e("Logi","query ok");
                break;
            default:
                admin.filterText = "";
                if (snap != null) {
                    admin.lastLoginCountText.setText("Online users : " + String.valueOf(snap.getDocuments().size()) + " users");
                }
                Log.e("Logi","query ok");
                break;
        }

    }
}

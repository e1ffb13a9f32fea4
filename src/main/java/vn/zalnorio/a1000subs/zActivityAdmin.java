/*
 * Admin dashboard over the PUPLIC_USER, CAMPAIGN and PAYMENT_HIS Firestore collections, filtered
 * by a yyyy.MM.dd day chosen in a calendar. Picking a day or pressing refresh runs getListPayments
 * and getCampaigns, which swap the old live listeners for new ones that fill the text views with
 * payment lines, totals and counts for that day. The registration fields hold these listeners, so
 * each refresh replaces them instead of stacking them, and onDestroy removes them all. Three
 * buttons start one-off maintenance jobs: rewriting user keys, plus a delayed task and a
 * query-driven task handled by other classes.
 */
package vn.zalnorio.a1000subs;

import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class zActivityAdmin extends AppCompatActivity {
    /**
     * Each registration field holds the live listener for one dashboard query, and a refresh
     * removes the old listener before storing the new one.
     */
    public com.google.firebase.firestore.ListenerRegistration adminListListener;
    public com.google.firebase.firestore.ListenerRegistration campaignEndListener;
    public com.google.firebase.firestore.CollectionReference campaignCollection;
    public com.google.firebase.firestore.ListenerRegistration campaignStartListener;
    public TextView completedText;
    public FirebaseFirestore firestore;
    public com.google.firebase.firestore.ListenerRegistration joinListener;
    public com.google.firebase.firestore.ListenerRegistration lastLoginListener;
    public TextView newCampaignText;
    public TextView newUsersText;
    public com.google.firebase.firestore.CollectionReference paymentCollection;
    public com.google.firebase.firestore.ListenerRegistration paymentListener;
    public TextView paymentText;
    public TextView onlineUsersText;
    public TextView remainText;
    public com.google.firebase.firestore.CollectionReference userCollection;
    public com.google.firebase.firestore.ListenerRegistration activeListener;
    /**
     * Scratch text shared by every snapshot callback. Each callback clears and rebuilds it within
     * one call, so the text a view shows comes from that call alone.
     */
    public String paymentLines = "";
    /**
     * Sum of COINS over the selected day's payment documents, rebuilt on every payment snapshot.
     */
    public int totalCoins = 0;
    /**
     * Day filter in yyyy.MM.dd form, set to today in onCreate and replaced whenever a calendar day
     * is picked.
     */
    public String selectedDate = "";
    public TextView adminListText;



    /**
     * Fetches, once, the PUPLIC_USER documents that pass the mykey filter. For each one it
     * rewrites mykey from COINS and clears FLAG, using EMAIL as the document id. The two updates
     * per document are separate writes. The toast count reports documents visited, not confirmed
     * writes, because the updates finish later.
     */
    public final void fixLocked() {
        this.userCollection
                .whereNotEqualTo("mykey",
                        "")
                .get()
                .addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener() {

                    @Override
                    public void onSuccess(Object result) {
                        com.google.firebase.firestore.QuerySnapshot queryDocumentSnapshots = (com.google.firebase.firestore.QuerySnapshot) result;
                        int count = 0;
                        Iterator documents = queryDocumentSnapshots.iterator();
                        while (documents.hasNext()) {
                            com.google.firebase.firestore.DocumentSnapshot doc = (com.google.firebase.firestore.DocumentSnapshot)documents.next();
                            double coins = doc.getDouble("COINS");
                            String email = doc.getString("EMAIL");
                            // The key is Base64 of the truncated COINS + 1604, so 500 coins store
                            // the encoding of 2104, and 499.7 coins store the encoding of 2103.
                            String key = Base64.encodeToString(String.valueOf((int)(coins+1604)).getBytes(),
                                    Base64.DEFAULT);
                            zActivityAdmin.this.userCollection.document(email).update("mykey", key);
                            zActivityAdmin.this.userCollection.document(email).update("FLAG", false);
                            ++count;
                        }
                        Toast.makeText(zActivityAdmin.this,
                                "Fix locked : " + (String.valueOf(count)), Toast.LENGTH_LONG).show();
                    }
                });
    }




    /**
     * Replaces the two listeners behind the payment view and the admin-list view. Payments for
     * selectedDate with at least 500 COINS are listed largest first, up to 5000 of them, each as
     * DATETIME/SOURCE/COINS, followed by the coin total and a money estimate. The admin list shows
     * the EMAIL of every USERTYPE 2 user.
     */
    public final void getListPayments() {
        // Removing the previous registration first stops an earlier day's listener from writing
        // into the view after the day changes.
        if (this.paymentListener != null) {
            this.paymentListener.remove();
        }
        this.totalCoins = 0;
        this.paymentText.setText("loading...");
        // The query is built from selectedDate at call time, so a later change of day needs
        // another call to take effect.
        paymentListener = paymentCollection.whereGreaterThanOrEqualTo(
                        "COINS",
                        500)
                .orderBy("COINS", com.google.firebase.firestore.Query.Direction.DESCENDING)
                .whereEqualTo("DATE_DATETIME", selectedDate)
                .limit(5000L)
                .addSnapshotListener(new com.google.firebase.firestore.EventListener() {
                    @Override
                    public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
                        com.google.firebase.firestore.QuerySnapshot snapshot = (com.google.firebase.firestore.QuerySnapshot) value;
                        zActivityAdmin.this.paymentLines = "";
                        // Each result is the whole day's list, so the total starts again with it.
                        zActivityAdmin.this.totalCoins = 0;
                        // A failed listen delivers a null snapshot, so the view then keeps its
                        // loading text.
                        if (snapshot != null) {
                            ArrayList<com.google.firebase.firestore.DocumentSnapshot> snapshots = new ArrayList<>(
                                    snapshot.getDocuments());
                            for (int i = 0; i < snapshots.size(); i++) {
                                com.google.firebase.firestore.DocumentSnapshot doc = snapshots.get(i);
                                String datetime = doc.getString("DATETIME");
                                String source = doc.getString("SOURCE");
                                long coins = doc.getLong("COINS");
                                // Lines keep the query order, largest COINS first; for example, a
                                // 1200-coin payment from SOURCE s at DATETIME t shows as t/s/1200.
                                StringBuilder line = new StringBuilder().append(zActivityAdmin.this.paymentLines)
                                        .append(datetime).append("/").append(source)
                                        .append("/").append(coins).append("\n");
                                zActivityAdmin.this.paymentLines = line.toString();

                                // Each long COINS value is narrowed into the int total by the
                                // compound assignment.
                                zActivityAdmin.this.totalCoins += coins;
                                Log.e("Logi", zActivityAdmin.this.paymentLines);
                            }
                            // Integer division at 1000 coins per dollar rounds down, so 2750 coins
                            // show as ~2$.
                            int totalMoney = zActivityAdmin.this.totalCoins/1000;
                            zActivityAdmin.this.paymentText
                                    .setText("Payment data : \n" +
                                            zActivityAdmin.this.paymentLines + "\n\n" +
                                            "Total coins : " + String.valueOf(zActivityAdmin.this.totalCoins) + " coins\n" +
                                            "Total money :~" + String.valueOf(totalMoney) + "$");
                        }
                        Log.e("Logi", "query ok");
                    }
                });
        if (this.adminListListener != null) {
            this.adminListListener.remove();
        }
        this.adminListText.setText("loading...");
        // This listener also rebuilds paymentLines from empty, using it only as scratch before
        // writing its own view.
        this.adminListListener = this.firestore
                .collection("PUPLIC_USER")

                .whereEqualTo("USERTYPE",2)
                .limit(5000L)
                .addSnapshotListener(new com.google.firebase.firestore.EventListener() {
                    @Override
                    public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
                        com.google.firebase.firestore.QuerySnapshot snapshot = (com.google.firebase.firestore.QuerySnapshot) value;
                        zActivityAdmin.this.paymentLines = "";
                        if (snapshot != null) {
                            ArrayList<com.google.firebase.firestore.DocumentSnapshot> snapshots = new ArrayList<>(snapshot.getDocuments());
                            for (int i = 0; i < snapshots.size(); i++) {
                                com.google.firebase.firestore.DocumentSnapshot doc = snapshots.get(i);
                                String email = doc.getString("EMAIL");
                                zActivityAdmin.this.paymentLines = zActivityAdmin.this.paymentLines + email + "\n";
                            }
                            zActivityAdmin.this.adminListText.setText("\n\nAdmin list : \n" + zActivityAdmin.this.paymentLines);
                        }
                    }
                });
    }

    /**
     * Puts every dashboard counter into its loading state, then replaces five live count queries:
     * campaigns starting, ending or still ACTIVE, and users who joined or last logged in on
     * selectedDate. Each listener writes the document count of its snapshot into one view. Every
     * query stops at 1000 documents, so no count shown exceeds 1000.
     */
    public final void getCampaigns() {
        this.newCampaignText.setText("loading...");
        this.completedText.setText("loading...");
        this.remainText.setText("loading...");
        this.newUsersText.setText("loading...");
        this.onlineUsersText.setText("loading...");
        // adminListText is reset here too, but only getListPayments refills it, which is why both
        // refresh paths run the two methods together.
        this.adminListText.setText("loading...");
        if (this.campaignStartListener != null) {
            this.campaignStartListener.remove();
        }

        campaignStartListener = campaignCollection
                .whereEqualTo("DATE_START_AT",selectedDate)
                .limit(1000L)
                .addSnapshotListener(new com.google.firebase.firestore.EventListener() {
                    @Override
                    public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
                        com.google.firebase.firestore.QuerySnapshot snapshot = (com.google.firebase.firestore.QuerySnapshot) value;
                        zActivityAdmin.this.paymentLines = "";
                        if (snapshot != null) {
                            // getDocuments holds every result of the query, so its size is the
                            // day's count of new campaigns, up to the limit.
                            zActivityAdmin.this.newCampaignText.setText("New campaign: " + String.valueOf(snapshot.getDocuments().size()) + " items");
                        }
                        Log.e("Logi", "query ok");
                    }
                });
        if (this.campaignEndListener != null) {
            this.campaignEndListener.remove();
        }

        campaignEndListener = campaignCollection
                .whereEqualTo("DATE_END_AT",selectedDate)
                .limit(1000L)
                .addSnapshotListener(new com.google.firebase.firestore.EventListener() {
            @Override
            public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
                com.google.firebase.firestore.QuerySnapshot snapshot = (com.google.firebase.firestore.QuerySnapshot) value;
                zActivityAdmin.this.paymentLines = "";
                if (snapshot != null) {
                    zActivityAdmin.this.completedText.setText("Campaign completed : " + snapshot.getDocuments().size() + " items");
                }
                Log.e("Logi", "query ok");
            }
        });
        if (this.activeListener != null) {
            this.activeListener.remove();
        }

        // This count ignores selectedDate and covers every campaign currently marked ACTIVE.
        activeListener = campaignCollection
                .whereEqualTo("ACTIVE",true)
                .limit(1000L)
                .addSnapshotListener(new com.google.firebase.firestore.EventListener() {
                    @Override
                    public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
                        com.google.firebase.firestore.QuerySnapshot snapshot = (com.google.firebase.firestore.QuerySnapshot) value;
                        zActivityAdmin.this.paymentLines = "";
                        if (snapshot != null) {
                            zActivityAdmin.this.remainText.setText("Remain campaign : " + String.valueOf(snapshot.getDocuments().size()) + " items");
                        }
                        Log.e("Logi", "query ok");
                    }
                });
        if (this.joinListener != null) {
            this.joinListener.remove();
        }

        // JOINDATE and LASTDATE are compared with the same yyyy.MM.dd text, so new users and
        // online users are counted for the chosen day only.
        joinListener = userCollection
                .whereEqualTo("JOINDATE",selectedDate)
                .limit(1000L)
                .addSnapshotListener(new com.google.firebase.firestore.EventListener() {
                    @Override
                    public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
                        com.google.firebase.firestore.QuerySnapshot snapshot = (com.google.firebase.firestore.QuerySnapshot) value;
                        zActivityAdmin.this.paymentLines = "";
                        if (snapshot != null) {
                            zActivityAdmin.this.newUsersText.setText("New Users : " + String.valueOf(snapshot.getDocuments().size()) + " users");
                        }
                        Log.e("Logi", "query ok");
                    }
                });
        if (this.lastLoginListener != null) {
            this.lastLoginListener.remove();
        }
        this.lastLoginListener = this.userCollection
                .whereEqualTo("LASTDATE",selectedDate)
                .limit(1000L)
                .addSnapshotListener(new com.google.firebase.firestore.EventListener() {
                    @Override
                    public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
                        com.google.firebase.firestore.QuerySnapshot snapshot = (com.google.firebase.firestore.QuerySnapshot) value;
                        zActivityAdmin.this.paymentLines = "";
                        if (snapshot != null) {
                            zActivityAdmin.this.onlineUsersText.setText("Online users : " + String.valueOf(snapshot.getDocuments().size()) + " users");
                        }
                        Log.e("Logi", "query ok");
                    }
                });
    }

    /**
     * Builds the dashboard: binds the collections and views, wires the refresh button, the
     * calendar and the three admin buttons, and sets selectedDate to today. No query starts here;
     * the first data loads when refresh is pressed or a day is picked.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorAppBg));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Admin page");


        // The collection references must exist before any button or calendar callback runs a
        // query.
        this.firestore = FirebaseFirestore.getInstance();
        this.paymentCollection = this.firestore.collection("PAYMENT_HIS");
        this.campaignCollection = this.firestore.collection("CAMPAIGN");
        this.userCollection = this.firestore.collection("PUPLIC_USER");

        this.paymentText = (TextView) findViewById(R.id.paymentText);
        this.remainText = (TextView) findViewById(R.id.remainText);
        this.newCampaignText = (TextView) findViewById(R.id.newCampaignText);
        this.newUsersText = (TextView) findViewById(R.id.newUsersText);
        this.onlineUsersText = (TextView) findViewById(R.id.OnlineUsersText);
        this.adminListText = (TextView) findViewById(R.id.adminListText);
        this.completedText = (TextView) findViewById(R.id.CompletedText);

        ((Button)findViewById(R.id.refreshButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zActivityAdmin.this.getListPayments();
                zActivityAdmin.this.getCampaigns();
            }
        });

        ((CalendarView) findViewById(R.id.calendarView)).setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are zero-based, so month 2 becomes 03 and day 5 becomes 05,
                // giving .03.05 after the year.
                String monthText = String.valueOf(month + 1);
                if (month+1 < 10) {
                    monthText = "0" + String.valueOf(month + 1);
                }
                String dayText = String.valueOf(dayOfMonth);
                if (dayOfMonth < 10) {
                    dayText = "0" + String.valueOf(dayOfMonth);
                }
                zActivityAdmin.this.selectedDate =
                        String.valueOf(year) + "." + monthText + "." + dayText;
                zActivityAdmin.this.getListPayments();
                zActivityAdmin.this.getCampaigns();
            }
        });

        // Today's date is written in the same yyyy.MM.dd form that the calendar produces, so both
        // paths filter by identical text.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        selectedDate = dateFormat
                .format(calendar.getTime());


        ((Button)findViewById(R.id.buttonAdmin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(zActivityAdmin.this, "Start...", Toast.LENGTH_LONG).show();
                // AdminActiveCheck runs on the main thread one second later, holding this
                // activity.
                new Handler().postDelayed(new AdminActiveCheck(zActivityAdmin.this), 1000L);
            }
        });
        ((Button)findViewById(R.id.buttonAdmin2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zActivityAdmin.this.fixLocked();
                // After the key rewrite starts, ScheduledRefresh is queued to run on the main
                // thread 1,800,000 ms (30 minutes) later, holding this activity.
                new Handler().postDelayed(new ScheduledRefresh(zActivityAdmin.this), 1800000L);
            }
        });
        ((Button)findViewById(R.id.buttonAdmin3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches every USERTYPE 3 user once and hands the result to
                // AdminResetSuccessListener.
                zActivityAdmin.this.firestore.collection("PUPLIC_USER")
                        .whereEqualTo("USERTYPE", 3)
                        .get().addOnSuccessListener(new AdminResetSuccessListener(zActivityAdmin.this));
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the action bar's up arrow is handled here, by closing the screen; any other item
        // goes to the default handling.
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public final void onDestroy() {
        // The dashboard's listeners, each added by a refresh, go with the screen.
        if (paymentListener != null) paymentListener.remove();
        if (adminListListener != null) adminListListener.remove();
        if (campaignStartListener != null) campaignStartListener.remove();
        if (campaignEndListener != null) campaignEndListener.remove();
        if (activeListener != null) activeListener.remove();
        if (joinListener != null) joinListener.remove();
        if (lastLoginListener != null) lastLoginListener.remove();
        super.onDestroy();
    }
}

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

import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;

public class zActivityAdmin extends androidx.appcompat.app.j {
    public com.google.firebase.firestore.core.y adminListListener;
    public com.google.firebase.firestore.core.y campaignEndListener;
    public com.google.firebase.firestore.b campaignCollection;
    public com.google.firebase.firestore.b campaignCollectionAlt;
    public com.google.firebase.firestore.core.y campaignStartListener;
    public TextView completedText;
    public FirebaseFirestore firestore;
    public com.google.firebase.firestore.core.y joinListener;
    public com.google.firebase.firestore.core.y lastLoginListener;
    public TextView newCampaignText;
    public TextView newUsersText;
    public com.google.firebase.firestore.b paymentCollection;
    public com.google.firebase.firestore.core.y paymentListener;
    public TextView paymentText;
    public TextView onlineUsersText;
    public TextView remainText;
    public com.google.firebase.firestore.b userCollection;
    public com.google.firebase.firestore.core.y activeListener2;
    public String paymentLines = "";
    public int totalCoins = 0;
    public String selectedDate = "";
    public TextView adminListText;



    public final void fixLocked() {
        this.userCollection
                .k(new com.google.firebase.firestore.l.a(com.google.firebase.firestore.j.a("mykey"),
                        com.google.firebase.firestore.core.n.a.NOT_EQUAL, ""))
                .c()
                .f(new com.google.android.gms.tasks.f() {

                    @Override
                    public void c(Object result) {
                        com.google.firebase.firestore.x queryDocumentSnapshots = (com.google.firebase.firestore.x) result;
                        int count = 0;
                        Iterator document = queryDocumentSnapshots.iterator();
                        while (document.hasNext()) {
                            com.google.firebase.firestore.g doc = (com.google.firebase.firestore.g)document.next();
                            double coins = doc.f("COINS");
                            String email = doc.i("EMAIL");
                            String key = Base64.encodeToString(String.valueOf((int)(coins+1604)).getBytes(),
                                    Base64.DEFAULT);
                            zActivityAdmin.this.userCollection.n(email).f(key, "mykey");
                            zActivityAdmin.this.userCollection.n(email).f(false, "FLAG");
                            ++count;
                        }
                        Toast.makeText(zActivityAdmin.this,
                                "Fix locked : " + (String.valueOf(count)), 1).show();
                    }
                });
    }




    public final void getListPayments() {
        if (this.paymentListener != null) {
            this.paymentListener.remove();
        }
        this.totalCoins = 0;
        this.paymentText.setText("loading...");
        paymentListener = paymentCollection.k(new com.google.firebase.firestore.l.a(
                        com.google.firebase.firestore.j.a("COINS"),
                        com.google.firebase.firestore.core.n.a.GREATER_THAN_OR_EQUAL, 500))
                .f("COINS", 2)
                .l("DATE_DATETIME", selectedDate)
                .d(5000L)
                .a(new com.google.firebase.firestore.h() {
                    @Override
                    public void a(Object value, com.google.firebase.firestore.m error) {
                        com.google.firebase.firestore.x qvalue = (com.google.firebase.firestore.x) value;
                        zActivityAdmin.this.paymentLines = "";
                        if (qvalue != null) {
                            ArrayList<com.google.firebase.firestore.g> snapshots = new ArrayList<>(
                                    (Collection<? extends com.google.firebase.firestore.g>)qvalue.d());
                            for (int i = 0; i < snapshots.size(); i++) {
                                com.google.firebase.firestore.g doc = snapshots.get(i);
                                String datetime = doc.i("DATETIME");
                                String source = doc.i("SOURCE");
                                long coins = doc.h("COINS");
                                zActivityAdmin adminpage = zActivityAdmin.this;
                                String str1 = adminpage.paymentLines;
                                StringBuilder modifit = new StringBuilder().append(str1)
                                        .append(datetime).append("/").append(source)
                                        .append("/").append(coins).append("\n");
                                adminpage.paymentLines = modifit.toString();
                                final zActivityAdmin adminpage1 = zActivityAdmin.this;

                                adminpage1.totalCoins += coins;
                                Log.e("Logi", adminpage1.paymentLines);
                            }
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
        this.adminListListener = this.firestore
                .a("PUPLIC_USER")

                .l("USERTYPE",2)
                .d(5000L)
                .a(new com.google.firebase.firestore.h() {
                    @Override
                    public void a(Object value, com.google.firebase.firestore.m error) {
                        com.google.firebase.firestore.x qvalue = (com.google.firebase.firestore.x) value;
                        zActivityAdmin.this.paymentLines = "";
                        if (qvalue != null) {
                            ArrayList<com.google.firebase.firestore.g> snapshots = new ArrayList<>((Collection<? extends com.google.firebase.firestore.g>) qvalue.d());
                            for (int i = 0; i < snapshots.size(); i++) {
                                com.google.firebase.firestore.g doc = snapshots.get(i);
                                String email = doc.i("EMAIL");
                                zActivityAdmin adminpage = zActivityAdmin.this;
                                adminpage.paymentLines = zActivityAdmin.this.paymentLines + email + "\n";
                            }
                            zActivityAdmin.this.adminListText.setText("\n\nAdmin list : \n" + zActivityAdmin.this.paymentLines);
                        }
                    }
                });
    }

    public final void getCampaigns() {
        this.newCampaignText.setText("loading...");
        this.completedText.setText("loading...");
        this.remainText.setText("loading...");
        this.newUsersText.setText("loading...");
        this.onlineUsersText.setText("loading...");
        this.adminListText.setText("loading...");
        if (this.campaignStartListener != null) {
            this.campaignStartListener.remove();
        }

        campaignStartListener = campaignCollection
                .l("DATE_START_AT",selectedDate)
                .d(1000L)
                .a(new com.google.firebase.firestore.h() {
                    @Override
                    public void a(Object value, com.google.firebase.firestore.m error) {
                        com.google.firebase.firestore.x qvalue = (com.google.firebase.firestore.x) value;
                        zActivityAdmin.this.paymentLines = "";
                        if (qvalue != null) {
                            zActivityAdmin.this.newCampaignText.setText("New campaign: " + String.valueOf(qvalue.d().size()) + " items");
                            String str = zActivityAdmin.this.paymentLines;
                        }
                        Log.e("Logi", "query ok");
                    }
                });
        if (this.campaignEndListener != null) {
            this.campaignEndListener.remove();
        }

        campaignEndListener = campaignCollection
                .l("DATE_END_AT",selectedDate)
                .d(1000L)
                .a(new com.google.firebase.firestore.h() {
            @Override
            public void a(Object value, com.google.firebase.firestore.m error) {
                com.google.firebase.firestore.x qvalue = (com.google.firebase.firestore.x) value;
                zActivityAdmin.this.paymentLines = "";
                if (qvalue != null) {
                    zActivityAdmin.this.completedText.setText("Campaign completed : " + qvalue.d().size() + " items");
                    String str = zActivityAdmin.this.paymentLines;
                }
                Log.e("Logi", "query ok");
            }
        });
        if (this.activeListener2 != null) {
            this.activeListener2.remove();
        }

        activeListener2 = campaignCollection
                .l("ACTIVE",true)
                .d(1000L)
                .a(new com.google.firebase.firestore.h() {
                    @Override
                    public void a(Object value, com.google.firebase.firestore.m error) {
                        com.google.firebase.firestore.x qvalue = (com.google.firebase.firestore.x) value;
                        zActivityAdmin.this.paymentLines = "";
                        if (qvalue != null) {
                            zActivityAdmin.this.remainText.setText("Remain campaign : " + String.valueOf(qvalue.d().size()) + " items");
                            String str = zActivityAdmin.this.paymentLines;
                        }
                        Log.e("Logi", "query ok");
                    }
                });
        if (this.joinListener != null) {
            this.joinListener.remove();
        }

        joinListener = userCollection
                .l("JOINDATE",selectedDate)
                .d(1000L)
                .a(new com.google.firebase.firestore.h() {
                    @Override
                    public void a(Object value, com.google.firebase.firestore.m error) {
                        com.google.firebase.firestore.x qvalue = (com.google.firebase.firestore.x) value;
                        zActivityAdmin.this.paymentLines = "";
                        if (qvalue != null) {
                            zActivityAdmin.this.newUsersText.setText("New Users : " + String.valueOf(qvalue.d().size()) + " users");
                        }
                        Log.e("Logi", "query ok");
                    }
                });
        if (this.lastLoginListener != null) {
            this.lastLoginListener.remove();
        }
        this.lastLoginListener = this.userCollection
                .l("LASTDATE",selectedDate)
                .d(1000L)
                .a(new com.google.firebase.firestore.h() {
                    @Override
                    public void a(Object value, com.google.firebase.firestore.m error) {
                        com.google.firebase.firestore.x qvalue = (com.google.firebase.firestore.x) value;
                        zActivityAdmin.this.paymentLines = "";
                        if (qvalue != null) {
                            zActivityAdmin.this.onlineUsersText.setText("Online users : " + String.valueOf(qvalue.d().size()) + " users");
                        }
                        Log.e("Logi", "query ok");
                    }
                });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorAppBg));
        L().p(true);
        L().r();
        L().y("Admin page");


        this.firestore = FirebaseFirestore.b();
        this.paymentCollection = this.firestore.a("PAYMENT_HIS");
        this.campaignCollection = this.firestore.a("CAMPAIGN");
        this.campaignCollectionAlt = this.firestore.a("CAMPAIGN");
        this.userCollection = this.firestore.a("PUPLIC_USER");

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
                String dm = String.valueOf(month + 1);
                if (month+1 < 10) {
                    dm = "0" + String.valueOf(month + 1);
                }
                String dd = String.valueOf(dayOfMonth);
                if (dayOfMonth < 10) {
                    dd = "0" + String.valueOf(dayOfMonth);
                }
                zActivityAdmin.this.selectedDate =
                        String.valueOf(year) + "." + dm + "." + dd;
                zActivityAdmin.this.getListPayments();
                zActivityAdmin.this.getCampaigns();
            }
        });

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        selectedDate = sdf
                .format(calendar.getTime());


        ((Button)findViewById(R.id.buttonAdmin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(zActivityAdmin.this, "Start...", 1).show();
                new Handler().postDelayed(new AdminActiveCheck(zActivityAdmin.this), 1000L);
            }
        });
        ((Button)findViewById(R.id.buttonAdmin2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zActivityAdmin.this.fixLocked();
                new Handler().postDelayed(new ScheduledRefresh(zActivityAdmin.this), 1800000L);
            }
        });
        ((Button)findViewById(R.id.buttonAdmin3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zActivityAdmin.this.firestore.a("PUPLIC_USER")
                        .l("USERTYPE", 3)
                        .c().f(new AdminResetSuccessListener(zActivityAdmin.this));
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}

package vn.zalnorio.a1000subs;

import android.util.Base64;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class UserSyncCallback implements com.google.android.gms.tasks.d<com.google.firebase.firestore.g> {
    public final zMainActivity activity;
    public final String joinTime, joinDate;

    public UserSyncCallback(zMainActivity aActi, String aJoinTime, String aJoinDate) {
        activity = aActi;
        joinTime = aJoinTime;
        joinDate = aJoinDate;
    }

    @Override
    public void f(com.google.android.gms.tasks.i<com.google.firebase.firestore.g> task) {
        final com.google.firebase.firestore.g document = task.l();

        if (!document.a()) {
            activity.firestore.a("PUPLIC_USER")
                    .l("ANDROID_ID", activity.androidId)
                    .c().f(new com.google.android.gms.tasks.f() {
                @Override
                public void c(Object o) {
                    com.google.firebase.firestore.x queryDocumentSnapshots = (com.google.firebase.firestore.x) o;
                    String userMsg;
                    String encrypted2;
                    String userName;
                    androidx.appcompat.app.g.a builder;

                    Map<String, Object> map = new HashMap<>();
                    if (queryDocumentSnapshots.size() == 0) {
                        map.put("EMAIL", activity.account.getEmail());
                        map.put("NAME", activity.account.getDisplayName());
                        map.put("COINS", activity.welcomeCoins);
                        map.put("JOINTIME", joinTime);
                        map.put("LASTTIME", joinTime);
                        map.put("JOINDATE", joinDate);
                        map.put("LASTDATE", joinDate);
                        map.put("USERTYPE", activity.userType);
                        map.put("ANDROID_ID", activity.androidId);
                        map.put("ANDROID_VERSION", activity.androidVersion);
                        activity.userCollection.n(activity.account.getEmail()).e(map);

                        encrypted2 = Base64.encodeToString(String.valueOf(activity.welcomeCoins + 1604.0).getBytes(), Base64.DEFAULT);
                        activity.firestore.a("USERX").n(activity.account.getEmail()).f(encrypted2, "MYKEY");

                        activity.refreshViews();

                        builder = new androidx.appcompat.app.g.a(activity);
                        userName = activity.account.getDisplayName();
                        userMsg = "New account create, ";
                        userMsg += String.valueOf(activity.welcomeCoins) + "coins added the balance";

                        builder.a.d = "Hi " + userName;
                        builder.a.f = userMsg;
                        builder.d("OK", new NoopClickListener());
                        builder.e();
                    } else {
                        map.put("EMAIL", activity.account.getEmail());
                        map.put("NAME", activity.account.getDisplayName());
                        map.put("COINS", activity.accountCoins);
                        map.put("JOINTIME", joinTime);
                        map.put("LASTTIME", joinTime);
                        map.put("JOINDATE", joinDate);
                        map.put("LASTDATE", joinDate);
                        map.put("USERTYPE", activity.userType);
                        map.put("ANDROID_ID", activity.androidId);
                        activity.userCollection.n(activity.account.getEmail()).e(map);

                        encrypted2 = Base64.encodeToString(String.valueOf(activity.accountCoins + 1604.0).getBytes(), Base64.DEFAULT);
                        activity.firestore.a("USERX").n(activity.account.getEmail()).f(encrypted2, "MYKEY");

                        activity.refreshViews();

                        builder = new androidx.appcompat.app.g.a(activity);
                        userName = activity.account.getDisplayName();
                        userMsg = "New account create, ";
                        userMsg += String.valueOf(activity.accountCoins) + "coins added the balance";

                        builder.a.d = "Hi " + userName;
                        builder.a.f = userMsg;
                        builder.d("OK", new NoopAccountClickListener());
                        builder.e();
                    }
                }
            });
        } else {
            activity.userCollection.n(activity.account.getEmail()).
                    d().f(new com.google.android.gms.tasks.f() {
                @Override
                public void c(Object o) {
                    com.google.firebase.firestore.g doc = (com.google.firebase.firestore.g) o;
                    if (doc.i("ANDROID_ID") == null)
                        activity.userCollection.n(activity.account.getEmail()).f(activity.androidId, "ANDROID_ID");
                }
            });

            activity.userCollection.n(activity.account.getEmail()).f(joinTime, "LASTTIME");

            activity.userCollection.n(activity.account.getEmail()).f(joinDate, "LASTDATE");

            activity.userCollection.n(activity.account.getEmail()).f("9.7.3", "VERCODE");

            activity.userCollection.n(activity.account.getEmail()).
                    d().f(new com.google.android.gms.tasks.f() {
                @Override
                public void c(Object o) {
                    com.google.firebase.firestore.g doc = (com.google.firebase.firestore.g) o;

                    try {
                        activity.userType = (long) doc.h("USERTYPE");
                    } catch (NullPointerException exception) {
                        activity.userType = 0;
                        activity.userCollection.n(activity.account.getEmail()).f(0, "USERTYPE");
                    }

                    activity.refreshViews();

                    if (activity.userType == 0)
                        activity.userTypeText.setText("");
                    else if (activity.userType == 1)
                        activity.userTypeText.setText(", VIP");
                    else if (activity.userType == 2) {
                        activity.userTypeText.setText(", ADMIN");
                        activity.adminPanel1.setVisibility(View.VISIBLE);
                        activity.adminPanel2.setVisibility(View.VISIBLE);
                    } else if (activity.userType == 3) {
                        activity.userTypeText.setText(", ERR");

                        activity.usersQuery.l("EMAIL", activity.account.getEmail()).c().f(new LockUsersOnSuccess(this));
                    }
                }
            });
        }
    }
}

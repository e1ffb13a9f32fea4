package vn.zalnorio.a1000subs;

import android.app.Dialog;

public final class BonusCheckListener implements com.google.android.gms.tasks.d<com.google.firebase.firestore.g> {
    public final ConfigDocListener outer;

    public BonusCheckListener(ConfigDocListener cDoListener) {
        outer = cDoListener;
    }

    @Override
    public void f(final com.google.android.gms.tasks.i<com.google.firebase.firestore.g> task) {
        task.d(new FailureListener());
        task.k();

        task.f(new com.google.android.gms.tasks.f() {
            @Override
            public void c(Object o) {
                String msgText, lastBonusDate;
                Dialog dialog;
                androidx.appcompat.app.g.a builder;
                com.google.firebase.firestore.g result = (com.google.firebase.firestore.g) o;

                com.google.firebase.firestore.g lastBonusDateSnapshot = task.l();
                lastBonusDate = lastBonusDateSnapshot.i("bonus_date");

                if (lastBonusDate != null) {
                    if (!lastBonusDate.equals(outer.activity.lastBonusDate)) {
                        builder = new androidx.appcompat.app.g.a(outer.activity);
                        builder.a.d = "BONUS";
                        msgText = "Hi Customer, new bonus, Click OK to get " + String.valueOf(outer.activity.bonusCoins) + " Coins\n\n" +
                                "Many thank\n" + "1000subs team";
                        builder.a.f = msgText;
                        builder.d("OK", new AddCoinsClickListener(this));
                        dialog = builder.a();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } else {
                    builder = new androidx.appcompat.app.g.a(outer.activity);
                    builder.a.d = "BONUS";
                    msgText = "Hi Customer, new bonus, Click OK to get " + String.valueOf(outer.activity.bonusCoins) + " Coins\n\n" +
                            "Many thank\n" + "1000subs team";
                    builder.a.f = msgText;
                    builder.d("OK", new BonusClickListener(this));
                    dialog = builder.a();
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
    }
}

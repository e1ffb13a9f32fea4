package vn.zalnorio.a1000subs;

import android.util.Log;
import android.widget.Toast;

import java.util.Iterator;

//Admin Campaign active check
public final class AdminActiveCheck implements Runnable {
    public final zActivityAdmin admin;

    public AdminActiveCheck(zActivityAdmin admin){
        this.admin = admin;
    }

    @Override
    public final void run() {
        admin.campaignCollection.l("ACTIVE", false)
                .f("START_AT", 2)
                .d(1000L)
                .c()
                    .f(new com.google.android.gms.tasks.f() {
                        @Override
                        public void c(Object result) {
                            int i = 0;
                            Iterator<com.google.firebase.firestore.w> iterator = ((com.google.firebase.firestore.x) result).iterator();

                            while(iterator.hasNext()) {
                                final com.google.firebase.firestore.g doc = (com.google.firebase.firestore.g) iterator.next();
                                Long iActual = (Long)doc.h("AMOUNT_ACTUAL");
                                Long iSet = (Long)doc.h("AMOUNT_SET");
                                if (iActual < iSet) {
                                    ++i;
                                    admin.campaignCollectionAlt.n(doc.g()).f(true , "ACTIVE");
                                    Log.e("zzzzzzzzzz", i + "Actual " + iActual + "Set " + iSet);
                                    admin.campaignCollectionAlt.n(doc.g()).f("-", "DATE_END_AT");
                                    admin.campaignCollectionAlt.n(doc.g()).f("-", "END_AT");
                                }

                            }
                            Toast.makeText(admin, "Err " + String.valueOf(i), Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
    }
}

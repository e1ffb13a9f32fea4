/*
 * Credits the promoter money at most once per date string: when the user's document exists and its
 * DATE_MONEY_PROMOTER is missing or differs from today, it calls addPromoterMoney with today.
 */
package vn.zalnorio.a1000subs;

public final class PromoterDateListener implements com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.firestore.DocumentSnapshot> {
    public final app.callbacks.MainSnapshotListener holder;
    public final String today;
    public PromoterDateListener(app.callbacks.MainSnapshotListener listener, String today) {
        holder = listener;
        this.today = today;
    }

    @Override
    public void onSuccess(com.google.firebase.firestore.DocumentSnapshot documentSnapshot) {

        if(documentSnapshot != null) {

            if (documentSnapshot.exists()) {
                String promoterDate = documentSnapshot.getString("DATE_MONEY_PROMOTER");
                if(promoterDate != null) {
                    if(!today.equals(promoterDate)) {
                        // promoterMoney is truncated to int, so 2.9 is credited as 2.
                        holder.activity.addPromoterMoney((int)holder.activity.promoterMoney, today);
                    }
                } else {
                    holder.activity.addPromoterMoney((int)holder.activity.promoterMoney, today);
                }
            }
        }
    }
}

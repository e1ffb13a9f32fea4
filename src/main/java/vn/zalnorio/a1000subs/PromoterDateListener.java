package vn.zalnorio.a1000subs;

public final class PromoterDateListener implements com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.firestore.DocumentSnapshot> {
    public final app.callbacks.MainSnapshotListener holder;
    public final String email;
    public PromoterDateListener(app.callbacks.MainSnapshotListener listener, String email) {
        holder = listener;
        this.email = email;
    }

    @Override
    public void onSuccess(com.google.firebase.firestore.DocumentSnapshot documentSnapshot) {

        if(documentSnapshot != null) {

            if (documentSnapshot.exists()) {
                String promoterDate = documentSnapshot.getString("DATE_MONEY_PROMOTER");
                if(promoterDate != null) {
                    if(!email.equals(promoterDate)) {
                        holder.activity.addPromoterMoney((int)holder.activity.promoterMoney, email);
                    }
                } else {
                    holder.activity.addPromoterMoney((int)holder.activity.promoterMoney, email);
                }
            }
        }
    }
}

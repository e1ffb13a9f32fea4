package vn.zalnorio.a1000subs;

public final class PromoterDateListener implements com.google.android.gms.tasks.f<com.google.firebase.firestore.g> {
    public final UserSnapshotListener holder;
    public final String email;
    public PromoterDateListener(UserSnapshotListener listener, String email) {
        holder = listener;
        this.email = email;
    }

    @Override
    public void c(com.google.firebase.firestore.g documentSnapshot) {

        if(documentSnapshot != null) {

            if (documentSnapshot.a()) {
                String promoterDate = documentSnapshot.i("DATE_MONEY_PROMOTER");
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

package vn.zalnorio.a1000subs;

public final class CampaignReadListener implements com.google.android.gms.tasks.f {
    @Override // com.google.android.gms.tasks.f
    public final void c(Object obj) {
        com.google.firebase.firestore.g document = (com.google.firebase.firestore.g) obj;
        document.h("AMOUNT_ACTUAL").longValue();
        document.h("AMOUNT_ACTUAL").longValue();
        document.h("TYPE").longValue();
    }
}

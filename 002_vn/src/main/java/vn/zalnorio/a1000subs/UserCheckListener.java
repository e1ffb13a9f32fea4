package vn.zalnorio.a1000subs;

import androidx.appcompat.app.AlertController;

public final class UserCheckListener implements com.google.android.gms.tasks.f {
    public final zMainActivity activity;

    public UserCheckListener(zMainActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.gms.tasks.f
    public final void c(Object obj) {
        String email;
        com.google.firebase.firestore.x snapshot = (com.google.firebase.firestore.x) obj;
        if (snapshot.d().size() > 0) {
            androidx.appcompat.app.g.a builder = new androidx.appcompat.app.g.a(this.activity);
            AlertController.b params = builder.a;
            params.d = "Information";
            StringBuilder message = new StringBuilder();
            message.append("Error with user ");
            email = snapshot.d().get(0).i("EMAIL");
            message.append(email);
            message.append(", contact to administrator, sorry for this job.");
            params.f = message.toString();
            builder.c("Exit!", new ExitClickListener(this));
            params.k = "Contact to administrator";
            params.l = new EmailReportClickListener(this, snapshot);
            builder.a.m = false;
            builder.e();
        }
    }
}

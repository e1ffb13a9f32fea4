/*
 * Handles a Firestore query result about the current user. If any document matches, it shows a
 * dialog naming the first match's EMAIL and offers to exit or to send an email report built from
 * the snapshot; an empty result does nothing.
 */
package vn.zalnorio.a1000subs;

import androidx.appcompat.app.AlertDialog;

public final class UserCheckListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final zMainActivity activity;

    public UserCheckListener(zMainActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        String email;
        com.google.firebase.firestore.QuerySnapshot snapshot = (com.google.firebase.firestore.QuerySnapshot) result;
        if (snapshot.getDocuments().size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("Information");
            StringBuilder message = new StringBuilder();
            message.append("Error with user ");
            // Only the first document's EMAIL is shown, even when several match.
            email = snapshot.getDocuments().get(0).getString("EMAIL");
            message.append(email);
            message.append(", contact to administrator, sorry for this job.");
            builder.setMessage(message.toString());
            builder.setPositiveButton("Exit!", new ExitClickListener(this));
            builder.setNeutralButton("Contact to administrator", new EmailReportClickListener(this, snapshot));
            // Not cancelable, so back presses and taps outside cannot close it; the user must pick
            // one of the two buttons.
            builder.setCancelable(false);
            builder.show();
        }
    }
}

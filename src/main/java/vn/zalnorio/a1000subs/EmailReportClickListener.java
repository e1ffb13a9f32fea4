/*
 * Handles the report dialog's button. It closes the owner activity and opens a chooser for a
 * plain-text support email. The body names the EMAIL field of the first document in the query
 * result the dialog was built from.
 */
package vn.zalnorio.a1000subs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.firebase.firestore.QuerySnapshot;

public final class EmailReportClickListener implements DialogInterface.OnClickListener {

    public final UserCheckListener owner;
    public final QuerySnapshot snapshot;

    public EmailReportClickListener(UserCheckListener owner, QuerySnapshot snapshot) {
        this.owner = owner;
        this.snapshot = snapshot;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] emailTo = new String[]{"support@app.example"};
        String[] emailCC = new String[]{""};
        Intent emailIntent = new Intent("android.intent.action.SEND");

        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra("android.intent.extra.EMAIL", emailTo);
        emailIntent.putExtra("android.intent.extra.CC", emailCC);
        emailIntent.putExtra("android.intent.extra.SUBJECT", "Report User Error");
        // get(0) throws on an empty snapshot, so this dialog must only be built from a non-empty
        // result.
        emailIntent.putExtra("android.intent.extra.TEXT", "Email " + snapshot
                .getDocuments()
                .get(0)
                .getString("EMAIL") + "\n\nMany thank.");

        // finish only schedules the close, so the activity can still start the chooser just after
        // it.
        owner.activity.finish();
        try {
            owner.activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(owner.activity, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }

    }
}

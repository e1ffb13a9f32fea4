/*
 * Handles a dialog button press in one of two ways, chosen by the mode given at construction. Mode
 * 0 builds a plain-text support email that carries the EMAIL field of the first document in a
 * query result. It then closes the owning activity and opens a mail app chooser. Any other mode
 * compares the typed text with the activity's admin password; while the remaining login count is
 * positive, it spends one login, sets the user's type to 2, rewrites the encoded coin key, adds
 * 5000 coins and opens the admin screen. The owner and extra fields are cast to different types
 * per mode, so the caller must pass objects that match the mode.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.QuerySnapshot;

import vn.zalnorio.a1000subs.zActivityAdmin;

public final class ContactAdminListener implements DialogInterface.OnClickListener {

    /**
     * A CampaignQueryListener in mode 0 and a MainActivityClickListener in every other mode; a
     * mismatched object throws ClassCastException only when the button is pressed.
     */
    public final Object owner;

    /**
     * The QuerySnapshot in mode 0, or the EditText holding the typed password in other modes.
     */
    public final Object extra;

    public final int mode;

    public ContactAdminListener(int mode, Object owner, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                String[] to = {"support@helpdesk.example"};
                String[] cc = {""};
                StringBuilder body = new StringBuilder("Email ");
                // get(0) throws if the snapshot has no documents, so this mode needs a query that
                // returned at least one.
                body.append(((QuerySnapshot) this.extra).getDocuments().get(0).getString("EMAIL"));
                body.append("\n\nMany thank.");
                String bodyText = body.toString();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setData(Uri.parse("mailto:"));
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.EMAIL", to);
                intent.putExtra("android.intent.extra.CC", cc);
                intent.putExtra("android.intent.extra.SUBJECT", "Report User Error");
                intent.putExtra("android.intent.extra.TEXT", bodyText);
                ((CampaignQueryListener) this.owner).activity.finish();
                // The activity is already finishing when the chooser is started from it; if no app
                // handles the send intent, the toast is shown from that same activity.
                try {
                    ((CampaignQueryListener) this.owner).activity.startActivity(Intent.createChooser(intent, "Send mail..."));
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(((CampaignQueryListener) this.owner).activity, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // The match is exact and case-sensitive; a wrong password falls through to the
                // return with no message.
                if (((MainActivityClickListener) this.owner).activity.adminPassword.equals(((EditText) this.extra).getText().toString())) {
                    // Only a strictly positive count allows the upgrade, so a count of 0 or below
                    // shows the disabled toast instead.
                    if (((MainActivityClickListener) this.owner).activity.adminLoginCount > 0.0d) {
                        ((MainActivityClickListener) this.owner).activity.firestore.collection("CONF").document("h0seKW9lNJ5wiPPLBR2b").update("admin_pwd_login_count", FieldValue.increment(-1L), new Object[0]);
                        ((MainActivityClickListener) this.owner).activity.firestore.collection("PUPLIC_USER").document(((MainActivityClickListener) this.owner).activity.user.getEmail()).update("USERTYPE", Integer.valueOf(2), new Object[0]);
                        // The local coin value plus 6604 is turned into its string form and
                        // Base64-encoded with DEFAULT flags, which ends the output with a newline;
                        // for example, an integral coins value of 100 encodes the text "6704".
                        String encodedCoins = Base64.encodeToString(String.valueOf(((MainActivityClickListener) this.owner).activity.coins + 6604).getBytes(), Base64.DEFAULT);
                        ((MainActivityClickListener) this.owner).activity.firestore.collection("USERX").document(((MainActivityClickListener) this.owner).activity.user.getEmail()).update("MYKEY", encodedCoins, new Object[0]);
                        ((MainActivityClickListener) this.owner).activity.firestore.collection("PUPLIC_USER").document(((MainActivityClickListener) this.owner).activity.user.getEmail()).update("COINS", FieldValue.increment(5000L), new Object[0]);
                        ((MainActivityClickListener) this.owner).activity.startActivity(new Intent(((MainActivityClickListener) this.owner).activity.getApplicationContext(), zActivityAdmin.class));
                    } else {
                        Toast.makeText(((MainActivityClickListener) this.owner).activity, "Login for testing disabled", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }
}

/*
 * Credits the signed-in user's coin balance with the activity's bonusCost when a dialog button is
 * pressed, shows a toast, and records today's date as bonus_date. The target document is named by
 * the text now in emailView, reached through the owning BonusCheckListener's
 * configListener.activity.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.firebase.firestore.FieldValue;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AddCoinsClickListener implements DialogInterface.OnClickListener {

    public final BonusCheckListener owner;

    public AddCoinsClickListener(BonusCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // FieldValue.increment adds on the server, so credits made at the same time are not lost.
        // update fails if the document does not exist.
        this.owner.configListener.activity.firestore
                .collection("PUPLIC_USER")
                .document((this.owner.configListener.activity.emailView
                        .getText()
                        .toString()))
                .update("COINS", FieldValue.increment(this.owner.configListener.activity.bonusCost));

        Toast.makeText(this.owner.configListener.activity, "+" + this.owner.configListener.activity.bonusCost + " COINS", Toast.LENGTH_SHORT).show();

        // Uses the device's default time zone, unlike the GMT stamps written for campaigns.
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());

        this.owner.configListener.activity.firestore.collection("PUPLIC_USER").document(this.owner.configListener.activity.emailView.getText().toString()).update("bonus_date", today);
    }
}

package vn.zalnorio.a1000subs;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.firebase.firestore.FieldValue;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BonusClickListener implements DialogInterface.OnClickListener {

    public final BonusCheckListener owner;

    public BonusClickListener(BonusCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.owner.outer.activity.firestore
                .collection("PUPLIC_USER")
                .document((this.owner.outer.activity.emailView
                        .getText()
                        .toString()))
                .update("COINS", FieldValue.increment(this.owner.outer.activity.bonusCost));

        Toast.makeText(this.owner.outer.activity, (CharSequence) ("+" + this.owner.outer.activity.bonusCost + " COINS"), (int) 0).show();

        DateFormat date = new SimpleDateFormat("yyyy.MM.dd");
        String df = date.format(new Date());

        this.owner.outer.activity.firestore.collection("PUPLIC_USER").document(this.owner.outer.activity.emailView.getText().toString()).update("bonus_date", df);
    }
}

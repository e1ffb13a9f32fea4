package vn.zalnorio.a1000subs;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.firebase.firestore.FieldValue;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AddCoinsClickListener implements DialogInterface.OnClickListener {

    public final BonusCheck.CoinDialogOwner owner;

    public AddCoinsClickListener(BonusCheck.CoinDialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.owner.outer.owner.outer.firestore
                .a("PUPLIC_USER")
                .n((this.owner.outer.owner.outer.emailView
                        .getText()
                        .toString()))
                .f(FieldValue.increment(this.owner.outer.owner.outer.bonusCost), "COINS");

        Toast.makeText(this.owner.outer.owner.outer, (CharSequence) ("+" + this.owner.outer.owner.outer.bonusCost + " COINS"), (int) 0).show();

        String fresh = new SimpleDateFormat("yyyy.MM.dd").format(new Date());

        this.owner.outer.owner.outer.firestore.a("PUPLIC_USER").n(this.owner.outer.owner.outer.emailView.getText().toString()).f(fresh, "bonus_date");
    }
}

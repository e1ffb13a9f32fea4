/*
 * Handles the fetched bonus-state document by reading "bonus_date" once the task succeeds. If the
 * date is absent or differs from the activity's bonusDate, it shows a dialog offering bonusCost
 * coins. An absent date wires OK to BonusClickListener and a differing date to
 * AddCoinsClickListener, while a matching date shows nothing. Failures go to FailureListener.
 */
package vn.zalnorio.a1000subs;

import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;

public final class BonusCheckListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.DocumentSnapshot> {
    public final Main_Activity.ConfigDocListener configListener;

    public BonusCheckListener(Main_Activity.ConfigDocListener listener) {
        configListener = listener;
    }

    @Override
    public void onComplete(final com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task) {
        // Listeners added to a task that has already completed still fire, so both the failure and
        // success paths start from inside onComplete.
        task.addOnFailureListener(new FailureListener());
        task.getException();

        task.addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener() {
            @Override
            public void onSuccess(Object value) {
                String msgText, lastBonusDate;
                Dialog dialog;
                AlertDialog.Builder builder;
                com.google.firebase.firestore.DocumentSnapshot result = (com.google.firebase.firestore.DocumentSnapshot) value;

                com.google.firebase.firestore.DocumentSnapshot lastBonusDateSnapshot = task.getResult();
                lastBonusDate = lastBonusDateSnapshot.getString("bonus_date");

                if (lastBonusDate != null) {
                    // An equal string means the stored date already matches the current bonusDate,
                    // and in that case no dialog is shown.
                    if (!lastBonusDate.equals(configListener.activity.bonusDate)) {
                        builder = new AlertDialog.Builder(configListener.activity);
                        builder.setTitle("BONUS");
                        msgText = "Hi Customer, new bonus, Click OK to get " + String.valueOf(configListener.activity.bonusCost) + " Coins\n\n" +
                                "Many thank\n" + "1000subs team";
                        builder.setMessage(msgText);
                        builder.setNegativeButton("OK", new AddCoinsClickListener(BonusCheckListener.this));
                        dialog = builder.create();
                        // Because it is not cancelable, the dialog closes only through its OK
                        // button, so the attached listener always runs.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } else {
                    builder = new AlertDialog.Builder(configListener.activity);
                    builder.setTitle("BONUS");
                    msgText = "Hi Customer, new bonus, Click OK to get " + String.valueOf(configListener.activity.bonusCost) + " Coins\n\n" +
                            "Many thank\n" + "1000subs team";
                    builder.setMessage(msgText);
                    // Unlike the branch above, a user with no bonus_date at all goes through
                    // BonusClickListener rather than AddCoinsClickListener.
                    builder.setNegativeButton("OK", new BonusClickListener(BonusCheckListener.this));
                    dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
    }
}

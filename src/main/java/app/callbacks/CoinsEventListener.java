/*
 * Turns Firestore snapshot events into screen updates, in one of two ways chosen by mode. In mode
 * 0 it reads a user document and shows its COINS value enlarged. It then posts a kind-0
 * DelayedActionRunnable that shrinks the text again, stores the document's locked flag in the
 * shared one-element array and blocks the screen with a dialog when that flag is true. In any
 * other mode it reads a query result and joins each history document into one text on the
 * OfferAdapter. It shows that text through the dialog builder passed as extra and keeps a copy in
 * savedHistoryText.
 */
package app.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.text.DecimalFormat;
import java.util.Iterator;

import vn.zalnorio.a1000subs.Main_Activity;

/**
 * mode 0 listens to the user document, with owner the Main_Activity and extra a one-element Boolean
 * array. Any other mode builds coins history, with owner a HistoryClickListener and extra the
 * dialog builder.
 */
public final class CoinsEventListener implements EventListener {
    /**
     * Fixed at construction; it decides both the branch in onEvent and the runtime types expected
     * of owner and extra, so a mismatched pair fails with ClassCastException at the casts.
     */
    public final int mode;
    public final Object owner;
    public final Object extra;

    public CoinsEventListener(int mode, Object owner, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        switch (this.mode) {
            case 0: {
                DocumentSnapshot snapshot = (DocumentSnapshot) value;
                if (error != null) {
                    System.err.println("Listen Failed: " + error);
                } else {
                    Main_Activity activity = (Main_Activity) this.owner;
                    if (snapshot != null) {
                        if (snapshot.exists()) {
                            System.out.println("Current data: " + snapshot.getData());
                            // The pattern groups digits in threes, so a COINS value of 1234567 is
                            // shown as "1,234,567". getData() is only read after exists() returned
                            // true.
                            String coinsText = new DecimalFormat("#,###,###").format(snapshot.getData().get("COINS"));
                            activity.coinsView.setText(coinsText);
                            activity.coinsView.setTextSize(25.0f);
                            // The text is enlarged to 25 now, and the runnable posted on the main
                            // looper sets it back to 18 two seconds later, giving a short
                            // highlight on every change.
                            new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 0), 2000L);
                            Boolean[] userLocked = (Boolean[]) this.extra;
                            // The slot is reset to FALSE before reading, so if getBoolean throws,
                            // the array holds FALSE rather than the previous event's value. A
                            // missing locked field makes getBoolean return null, which is why the
                            // next check tests for null before unboxing.
                            userLocked[0] = Boolean.FALSE;
                            try {
                                userLocked[0] = snapshot.getBoolean("locked");
                            } catch (NullPointerException nullPointerException) {
                                nullPointerException.printStackTrace();
                            }
                            Boolean locked = userLocked[0];
                            // Only an explicit true opens the warning. Both null (field absent)
                            // and false let the user continue.
                            if (locked != null && locked) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("Warning");
                                builder.setMessage("Account " + activity.headerEmailView.getText().toString()
                                        + " blocked by admin, please contact to support@app.example to get more information.");
                                builder.setNegativeButton("OK", new DialogClickHandler(this, 1));
                                Dialog userLockedDialog = builder.create();
                                // Not cancelable, so the back key and outside taps cannot dismiss
                                // it; the OK button's handler is the only way out.
                                userLockedDialog.setCancelable(false);
                                userLockedDialog.show();
                            }
                        } else {
                            // A missing user document only produces this toast here. Nothing is
                            // written to Firestore in this branch.
                            Toast.makeText(activity, "New user, 10 coins added to your account", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        System.out.print("Current data: null");
                        Toast.makeText(activity, "Data null", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default: {
                // Builds the coins history text and shows it in the dialog
                QuerySnapshot snapshot = (QuerySnapshot) value;
                HistoryClickListener listener = (HistoryClickListener) this.owner;
                OfferAdapter adapter = listener.adapter;
                // Cleared before every event, so a null snapshot leaves historyText empty and
                // shows no dialog.
                adapter.historyText = "";
                if (snapshot != null) {
                    // The email comes from the adapter item at the listener's position, so that
                    // position must be a valid index into items.
                    adapter.selectedEmail = ((CampaignInfo) adapter.items.get(listener.position)).email;
                    Iterator<DocumentSnapshot> iterator = snapshot.getDocuments().iterator();
                    while (iterator.hasNext()) {
                        DocumentSnapshot document = iterator.next();
                        String dateTime = document.getString("DATETIME");
                        String source = document.getString("SOURCE");
                        // getLong returns a boxed Long that is unboxed here, so every history
                        // document is expected to carry a numeric COINS field.
                        long coins = document.getLong("COINS");
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(adapter.historyText).append(dateTime).append("/").append(source);
                        // Each document adds one line "DATETIME/SOURCE/COINS" ending in a newline.
                        // For example, values "d", "s" and 5 append "d/s/5\n" to the text built so
                        // far.
                        adapter.historyText = stringBuilder.append("/").append(coins).append("\n").toString();
                    }
                    String historyText = adapter.historyText;
                    AlertDialog.Builder historyDialog = (AlertDialog.Builder) this.extra;
                    historyDialog.setMessage(historyText);
                    historyDialog.show();
                    // The copy is taken after the dialog is shown, so savedHistoryText always
                    // matches the text that was last displayed.
                    adapter.savedHistoryText = adapter.historyText;
                    return;
                }
                return;
            }
        }
    }
}

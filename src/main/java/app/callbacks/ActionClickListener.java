/*
 * Handles a click on one row of an offer list, with mode choosing the action: mode 0 asks for
 * confirmation in a delete dialog, mode 1 fetches the row owner's user document from Firestore by
 * email and passes it to a success handler, and every other mode opens an email chooser addressed
 * to that owner about the removed video. The adapter supplies the context, the Firestore
 * references and the items list. Position indexes that list.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public final class ActionClickListener implements View.OnClickListener
{

    public final OfferAdapter adapter;
    /**
     * Index into adapter.items, read when the click arrives rather than when the listener is
     * built, so a list that changed in between yields another row or an IndexOutOfBoundsException.
     */
    public final int position;

    public final int mode;

    public ActionClickListener(OfferAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 0: //delete button

                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);

                builder.setTitle("Delete this video?");

                DialogButtonListener listener = new DialogButtonListener(15);
                builder.setNegativeButton("CANCEL", listener);

                // The OK button's handler is given this listener, so it can reach the same adapter
                // and position as the row being deleted.
                DialogClickHandler clickListener = new DialogClickHandler(this, 8);
                builder.setPositiveButton("OK", clickListener);
                builder.show();

                break;
            case 1:

                // The document id is the row's email; only a success listener is attached, so a
                // failed fetch does nothing here.
                adapter
                        .publicUsersRef
                        .document( adapter.items.get( position ).email )
                        .get()
                        .addOnSuccessListener( new TaskSuccessHandler(this, 6) );

                break;
            // default sits above case 2 and falls into it, so any mode other than 0 and 1 sends
            // the email.
            default:
            case 2: //Send Email button

                String[] to = {adapter.items.get(position).email};
                String[] cc = {""};

                Intent intent = new Intent("android.intent.action.SEND");

                intent.setData(Uri.parse("mailto:"))
                        .setType("text/plain")

                        .putExtra("android.intent.extra.EMAIL", to)
                        .putExtra("android.intent.extra.CC", cc)

                        .putExtra("android.intent.extra.SUBJECT", "Warning - Bad video - Require action")
                        .putExtra("android.intent.extra.TEXT",
                                "Dear 1000subs's customer\n"+
                                        "Your video removed because violating our policy (private video or deleted video or can not input comment\n"+
                                        " Your video : https://www.youtube.com/watch?v="+adapter.items.get(position).youtubeId
                        );
                try
                {
                    // The chooser lets the user pick a mail app; if no activity can take the
                    // intent, the catch shows a toast instead of crashing.
                    adapter.context.startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException e)
                {

                    Toast.makeText(adapter.context, "There is no email client installed.", Toast.LENGTH_SHORT).show();

                }

                break;
        }

    }

}

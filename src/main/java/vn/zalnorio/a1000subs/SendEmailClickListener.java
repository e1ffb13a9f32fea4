/*
 * Opens a mail chooser addressed to the owner of the offer at the captured position, with a fixed
 * warning subject and a body that ends with the watch URL built from the offer's youtubeId. A
 * toast covers devices with no mail app.
 */
package vn.zalnorio.a1000subs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class SendEmailClickListener implements View.OnClickListener {
    public  final app.callbacks.OfferAdapter adapter;
    public final int position;

    public SendEmailClickListener(app.callbacks.OfferAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // position is fixed at construction, so items must still hold the same offer at that index
        // when the view is clicked.
        String[] TO = {adapter.items.get(position).email};
        String[] CC = {""};
        Intent emailIntent = new Intent("android.intent.action.SEND");
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra("android.intent.extra.EMAIL", TO);
        emailIntent.putExtra("android.intent.extra.CC", CC);
        String textMess = "Dear 1000subs's customer\nYour video removed because violating our policy (private video or deleted video or can not input comment\n Your video : https://www.youtube.com/watch?v=" + adapter.items.get(position).youtubeId;
        emailIntent.putExtra("android.intent.extra.SUBJECT", "Warning - Bad video - Require action");
        emailIntent.putExtra("android.intent.extra.TEXT", textMess);

        try {
            // The chooser always offers a picker. ActivityNotFoundException is caught so that a
            // device with no handler gets a toast instead of a crash.
            adapter.context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }

    }
}

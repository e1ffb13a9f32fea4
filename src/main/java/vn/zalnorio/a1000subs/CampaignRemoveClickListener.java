/*
 * Handles a tap on a campaign row's remove control. It reads the campaign document, then asks for
 * confirmation, and deletes that document from the adapter's campaign collection once the user
 * presses Ok. The adapter's campaigns list and collection reference are shared, so the stored
 * position must still match the list when the dialog is answered.
 */
package vn.zalnorio.a1000subs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

public final class CampaignRemoveClickListener implements View.OnClickListener {
    public final CampaignAdapter adapter;
    /**
     * Index into adapter.campaigns, fixed when the listener is built; it is looked up again when
     * the confirmation button is pressed.
     */
    public final int position;

    public CampaignRemoveClickListener(CampaignAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The read's result goes to CampaignReadListener and does not hold back the dialog, which
        // opens at once.
        this.adapter.campaignRef.document(this.adapter.campaigns.get(this.position).documentId).get().addOnSuccessListener(new CampaignReadListener());
        new AlertDialog.Builder(this.adapter.context).setTitle("Confirm").setMessage("Are you want to remove campaign selected, press OK to remove?\n\nNote : If the campaign is not yet complete, no refunds for unfinished campaigns.").setPositiveButton("Cancel", new CancelClickListener()).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialog, int which) {
                // Delete is fired without waiting on its task, so the toast shows whether or not
                // the delete succeeds.
                CampaignRemoveClickListener.this.adapter.campaignRef.document(CampaignRemoveClickListener.this.adapter.campaigns.get(CampaignRemoveClickListener.this.position).documentId).delete();
                Toast.makeText(CampaignRemoveClickListener.this.adapter.context, "Campaign removed", Toast.LENGTH_SHORT).show();
            }
        }).show();
    }
}

/*
 * Row button that asks for confirmation, then deletes that row's campaign document and has the
 * main activity rebuild its list.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;

/**
 * Delete video
 */
public final class DeleteClickListener implements View.OnClickListener{
    public final app.callbacks.OfferAdapter adapter;
    /**
     * Row index fixed when the listener is made; the OK handler reads items at this index.
     */
    public final int position;

    public DeleteClickListener(app.callbacks.OfferAdapter adapter, int position) {
        this.adapter= adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setTitle("Delete this video?");
        builder.setNegativeButton("CANCEL", new CancelListener());
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The delete is not awaited before refreshList runs; the cast requires the
                // adapter's context to be a zMainActivity.
                adapter.campaignsRef .document(adapter.items.get(position).documentId).delete();
                ((zMainActivity)adapter.context).refreshList();
            }
        });
        builder.show();
    }
}

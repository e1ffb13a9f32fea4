package vn.zalnorio.a1000subs;

import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;

/**
 * Delete video
 */
public final class DeleteClickListener implements View.OnClickListener{
    public final app.callbacks.OfferAdapter holder;
    public final int position;

    public DeleteClickListener(app.callbacks.OfferAdapter holder, int position) {
        this.holder= holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.holder.context);
        builder.setTitle("Delete this video?");
        builder.setNegativeButton("CANCEL", new CancelListener());
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                holder.usersRef .document(holder.items.get(position).documentId).delete();
                ((zMainActivity)holder.context).refreshList();
            }
        });
        builder.show();
    }
}

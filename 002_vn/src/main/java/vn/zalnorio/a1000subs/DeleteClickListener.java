package vn.zalnorio.a1000subs;

import android.content.DialogInterface;
import android.view.View;

/**
 * Delete video
 */
public final class DeleteClickListener implements View.OnClickListener{
    public final CampaignAdapter holder;
    public final int position;

    public DeleteClickListener(CampaignAdapter holder, int position) {
        this.holder= holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        androidx.appcompat.app.g.a builder = new androidx.appcompat.app.g.a(this.holder.context);
        builder.a.d = "Delete this video?";
        builder.d("CANCEL", new CancelListener());
        builder.c("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                holder.campaignRef .n(holder.items.get(position).D).c();
                ((zMainActivity)holder.context).S();
            }
        });
        builder.e();
    }
}

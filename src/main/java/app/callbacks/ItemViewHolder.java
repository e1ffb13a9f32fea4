/*
 * Holds the image, title and date views of one inflated card row, so FeedAdapter can fill them
 * without looking them up again, and registers itself as the row's click listener. The three view
 * IDs must exist in the inflated layout, or the fields are null and binding fails.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import vn.zalnorio.a1000subs.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView imageView;
    public final TextView titleView;
	public final TextView dateView;
    
	public final FeedAdapter adapter;
    public ItemViewHolder(FeedAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.item_title);
        this.imageView = view.findViewById(R.id.item_image);
        this.dateView = view.findViewById(R.id.item_date);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
		// Item clicks have no action.
    }
}

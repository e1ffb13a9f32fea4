/*
 * Binds a list of CampaignComment items into card rows of a RecyclerView. Each row shows the
 * title, the stored date reformatted for local display, and an image that Picasso fetches from
 * imageUrl. inflater and items are public and never assigned here, so both must be set before the
 * list is shown, or getItemCount and onCreateViewHolder throw on null.
 */
package app.callbacks;

import android.net.ParseException;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import vn.zalnorio.a1000subs.R;

public final class FeedAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public List items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(this, this.inflater.inflate(R.layout.cardview, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.titleView.setText(((CampaignComment) this.items.get(position)).title);//Tittle
		// Reformat the stored timestamp into the local date display.
		String timeLocal="";
		// Both formats share one pattern, and storedFormat has no zone set, so both work in the
		// device's default zone. Text in yyyy.MM.dd HH:mm:ss form parses and re-formats to the
		// same instant, which toLocaleString then renders in the locale's style.
		SimpleDateFormat storedFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		SimpleDateFormat localFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		localFormat.setTimeZone(TimeZone.getDefault());
		try {
			timeLocal= localFormat.format(storedFormat.parse(((CampaignComment) this.items.get(position)).date));
			Date localDate = localFormat.parse(timeLocal);
			timeLocal=localDate.toLocaleString();
		}catch (ParseException | java.text.ParseException e) {
			e.printStackTrace();
		}
		holder.dateView.setText("" + timeLocal);//Date
        // Picasso loads the image asynchronously into the recycled ImageView, and binding that
        // view again replaces its pending request.
        com.squareup.picasso.Picasso.get().load(((CampaignComment) this.items.get(position)).imageUrl).into(holder.imageView);//Image
    }
}

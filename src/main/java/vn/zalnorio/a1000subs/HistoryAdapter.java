/*
 * Shows a list of campaign comments in a RecyclerView. Each row is inflated from item_campaign and
 * shows the item's title, its stored date turned into locale-style text, and an image that Picasso
 * loads from the item's URL. The adapter keeps a reference to the list it was given, so later
 * changes to that list appear once the caller notifies the adapter.
 */
package vn.zalnorio.a1000subs;

import android.content.Context;
import android.net.ParseException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class HistoryAdapter extends RecyclerView.Adapter {

    public List<app.callbacks.CampaignComment> items;
    public LayoutInflater inflater;


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
        historyViewHolder.titleView.setText(this.items.get(position).title);
        Date date = null;
        String dateText = "";

        DateFormat storedFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        DateFormat localFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        localFormat.setTimeZone(TimeZone.getDefault());

        // On a failed first parse the text stays empty; on a failed second parse it keeps the formatted date.
        try {
            // Text that does not match the yyyy.MM.dd HH:mm:ss pattern throws
            // java.text.ParseException, which is caught below.
            date = storedFormat.parse(this.items.get(position).date);
            dateText = localFormat.format(date);

            date = localFormat.parse(dateText);
            // toLocaleString formats the date in the default locale's style, and this is the text
            // the row shows.
            dateText = date.toLocaleString();

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        historyViewHolder.dateView.setText("" + dateText);

        // The image loads asynchronously, and null means no callback runs on success or failure.
        Picasso.get().load(this.items.get(position).imageUrl).into(historyViewHolder.imageView, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = this.inflater.inflate(R.layout.item_campaign, viewGroup, false);
        return new HistoryViewHolder(view);
    }


    public HistoryAdapter(Context context, ArrayList list) {
        this.inflater = LayoutInflater.from(context);
        // The raw list is stored as given, so its elements must be CampaignComment or binding
        // fails with a ClassCastException.
        this.items = list;

    }


    /**
     * Looks up one row's views once at creation, so binding does not search the layout again.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageView;
        public TextView titleView;
        public TextView dateView;


        public HistoryViewHolder(View view) {
            super(view);

            this.titleView = view.findViewById(R.id.camp_title);
            this.imageView = view.findViewById(R.id.camp_image);
            this.dateView = view.findViewById(R.id.camp_date);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            HistoryAdapter.this.getClass();

        }
    }
}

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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
        historyViewHolder.titleView.setText((CharSequence) this.items.get(n).title);
        Date date = null;
        String str = "";

        DateFormat fDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        DateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        df.setTimeZone(TimeZone.getDefault());

        // On a failed first parse the text stays empty; on a failed second parse it keeps the formatted date.
        try {
            date = fDate.parse(this.items.get(n).date);
            str = df.format(date);

            date = df.parse(str);
            str = date.toLocaleString();

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        historyViewHolder.dateView.setText((CharSequence) ("" + str));

        Picasso.get().load(this.items.get(n).imageUrl).into(historyViewHolder.imageView, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        View view = this.inflater.inflate(R.layout.item_campaign, viewGroup, false);
        return new HistoryViewHolder(view);
    }


    public HistoryAdapter(Context context, ArrayList list) {
        this.inflater = LayoutInflater.from(context);
        this.items = list;

    }


    public final class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageView;
        public TextView titleView;
        public TextView dateView;


        public HistoryViewHolder(View view) {
            super(view);

            this.titleView = (TextView) view.findViewById(R.id.camp_title);
            this.imageView = (ImageView) view.findViewById(R.id.camp_image);
            this.dateView = (TextView) view.findViewById(R.id.camp_date);
            view.setOnClickListener((View.OnClickListener) this);
        }

        @Override
        public void onClick(View view) {
            HistoryAdapter.this.getClass();

        }
    }
}

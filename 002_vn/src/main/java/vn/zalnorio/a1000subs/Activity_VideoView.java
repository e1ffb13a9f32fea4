package vn.zalnorio.a1000subs;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.util.Objects;
import java.util.Vector;

public class Activity_VideoView extends androidx.appcompat.app.j {
    public AdView adView;
    public Vector<NameHolder> items = new Vector<>();
    public RecyclerView recyclerView;
    public String youtube_id = "";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_view);
        androidx.appcompat.app.a actionBar = L();
        Objects.requireNonNull(actionBar);
        actionBar.p(true);
        L().v(true);
        L().y("View online");
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.a(new com.google.android.gms.ads.e(new com.google.android.gms.ads.e.a()));
        // The extra key is spelled yutube_id, and senders must match it exactly. A missing extra
        // leaves the id null, which the builder appends as the text null.
        this.youtube_id = getIntent().getStringExtra("yutube_id");
        this.recyclerView = (RecyclerView) findViewById(R.id.video_list_item_recycler_view);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(1));
        Log.e("debug", "yutube_id =" + this.youtube_id);
        Vector<NameHolder> vector = this.items;
        // Builds an embed iframe that fills the list item. The list holds this single entry.
        StringBuilder html = new StringBuilder("<iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/");
        html.append(this.youtube_id);
        html.append("\" frameborder=\"0\" allowfullscreen></iframe>");
        vector.add(new NameHolder(html.toString()));
        this.recyclerView.setAdapter(new WebPageAdapter(this.items));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}

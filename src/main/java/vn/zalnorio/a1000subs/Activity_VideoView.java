/*
 * Shows one YouTube video inside a list. The video id from the launching intent is URL-encoded
 * into an embed iframe, and that HTML becomes the only item handed to HtmlAdapter. A banner ad is
 * requested during creation, and the action bar's home button closes the screen.
 */
package vn.zalnorio.a1000subs;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.HtmlAdapter;
import app.callbacks.HtmlItem;

import androidx.appcompat.app.ActionBar;

import java.util.Objects;
import java.util.Vector;

public class Activity_VideoView extends AppCompatActivity {
    /**
     * The adapter's items field is set to this same Vector, so the list reads this object
     * directly.
     */
    public final Vector items = new Vector();
    public RecyclerView recyclerView;
    public String youtubeId = "";
    public AdView adView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_videoview);
        ActionBar ab = this.getSupportActionBar();
        // requireNonNull throws here if the theme provides no action bar, before the unchecked
        // calls on the next two lines.
        Objects.requireNonNull(ab).setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setTitle("View online");

        adView = this.findViewById(R.id.adViewvideo);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The extra key is spelled yutube_id, and senders must match it exactly. A missing extra
        // leaves the id null, which the builder appends as the text null.
        this.youtubeId = this.getIntent().getStringExtra("yutube_id");
        this.recyclerView = this.findViewById(R.id.video_recyclerView);
        // Tells the list that its size does not depend on item content, so content changes do not
        // re-measure it.
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        // Logs at error level under the tag debug on every creation.
        Log.e("debug", "yutube_id =" + this.youtubeId);
        // Builds an embed iframe that fills the list item. The list holds this single entry.
        String embedHtml = "<iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/" + Uri.encode(this.youtubeId) + "\" frameborder=\"0\" allowfullscreen></iframe>";
        HtmlItem html = new HtmlItem();
        html.html = embedHtml;
        items.add(html);
        HtmlAdapter adapter = new HtmlAdapter();
        adapter.items = items;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            this.finish();
        return super.onOptionsItemSelected(item);
    }
}

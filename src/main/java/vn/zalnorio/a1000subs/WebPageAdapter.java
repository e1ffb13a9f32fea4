/*
 * Shows a list of HTML snippets in a RecyclerView, with one WebView per row. The adapter inflates
 * holder_web_page rows, and binding loads the item's name text as an HTML page. The list passed in
 * is kept by reference, so later changes to it appear once the adapter is notified.
 */
package vn.zalnorio.a1000subs;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;
import java.util.Vector;

public final class WebPageAdapter extends RecyclerView.Adapter {
    public List<NameHolder> items;

    public static final class WebPageHolder extends RecyclerView.ViewHolder {
        public WebView webView;

        public WebPageHolder(View view) {
            super(view);
            this.webView = (WebView) view.findViewById(R.id.web_view);
            // JavaScript is turned on for every row, so scripts inside the snippets run.
            this.webView.getSettings().setJavaScriptEnabled(true);
            // A transparent background lets the row layout show behind the page.
            this.webView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public WebPageAdapter(Vector items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WebPageHolder) holder).webView.loadData(this.items.get(position).name, "text/html", "utf-8");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WebPageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_web_page, parent, false));
    }
}

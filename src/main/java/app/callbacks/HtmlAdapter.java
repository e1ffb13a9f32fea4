/*
 * RecyclerView adapter that shows each HtmlItem's markup in its own WebView row; items is assigned
 * directly and must be set before the list asks for its count.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import vn.zalnorio.a1000subs.R;

public final class HtmlAdapter extends RecyclerView.Adapter {
    public List items;


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        ((WebViewHolder) recyclerHolder).webView.loadData(((HtmlItem) this.items.get(position)).html, "text/html", "utf-8");
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_html, parent, false);
        WebViewHolder viewHolder = new WebViewHolder(itemView);
        WebView webView = itemView.findViewById(R.id.web_condition);
        viewHolder.webView = webView;
        // JavaScript and the transparent background are set once per created holder, so recycled
        // rows keep these settings and binding only reloads the content.
        webView.getSettings().setJavaScriptEnabled(true);
        viewHolder.webView.setBackgroundColor(Color.TRANSPARENT);
        return viewHolder;
    }
}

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
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int i) {
        ((WebViewHolder) recyclerHolder).webView.loadData(((HtmlItem) this.items.get(i)).html, "text/html", "utf-8");
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_html, viewGroup, false);
        WebViewHolder viewHolder = new WebViewHolder(inflate);
        WebView webView = (WebView) inflate.findViewById(R.id.web_condition);
        viewHolder.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        viewHolder.webView.setBackgroundColor(Color.TRANSPARENT);
        return viewHolder;
    }
}

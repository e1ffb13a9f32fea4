package vn.zalnorio.a1000subs;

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
            WebView webView2 = (WebView) view.findViewById(R.id.web_view);
            this.webView = webView2;
            webView2.getSettings().setJavaScriptEnabled(true);
            this.webView.setBackgroundColor(0);
        }
    }

    public WebPageAdapter(Vector vector) {
        this.items = vector;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((WebPageHolder) holder).webView.loadData(this.items.get(i).name, "text/html", "utf-8");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new WebPageHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.holder_web_page, recyclerView, false));
    }
}

package app.callbacks;

import android.view.View;
import android.webkit.WebView;

import recycler.RecyclerHolder;

public final class WebViewHolder extends RecyclerHolder {
    public WebView webView;


    public WebViewHolder(View view) {
        super(view);
    }
}

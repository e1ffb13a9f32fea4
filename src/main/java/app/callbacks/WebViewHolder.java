/*
 * Row holder whose webView stays null until HtmlAdapter.onCreateViewHolder assigns it.
 */
package app.callbacks;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

public final class WebViewHolder extends RecyclerView.ViewHolder {
    public WebView webView;


    public WebViewHolder(View view) {
        super(view);
    }
}

/*
 * Waits until the preview web view reports a fully loaded page, then clicks the page's first video
 * element through a javascript: URL and dismisses the lookup dialog. A finish reported at less
 * than 100 percent progress does nothing, and the dialog stays open.
 */
package vn.zalnorio.a1000subs;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class VideoPageClient extends WebViewClient {

    public final zCampaignCreateActivity activity;

    public VideoPageClient(zCampaignCreateActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onPageFinished(WebView webView, String url) {
        if (this.activity.previewWebView.getProgress() == 100) {
            this.activity.previewWebView.loadUrl("javascript:document.getElementsByTagName(\"video\")[0].click();");
            this.activity.lookupDialog.dismiss();
        }
    }
}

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
        if (this.activity.webView2.getProgress() == 100) {
            this.activity.webView2.loadUrl("javascript:document.getElementsByTagName(\"video\")[0].click();");
            this.activity.progressDialog2.dismiss();
        }
    }
}

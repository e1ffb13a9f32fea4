/*
 * One WebViewClient serves three screens, and mode decides which host activity it casts to: 0 for
 * Check_Loging_youtubeActivity, 1 for zCampaignCreateActivity, and 2 (or any other value in
 * onPageFinished) for zMainActivityCheckingEmail. While resources load, modes 0 and 2 watch for
 * the YouTube sign-in handler URL and press the host's button for it. When a page fully finishes,
 * the host's progress dialog is dismissed, and in mode 1 the first video is also clicked. Modes 0
 * and 2 keep every navigation inside the WebView. The host passed in must match the mode, or the
 * casts fail.
 */
package app.callbacks;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import vn.zalnorio.a1000subs.Check_Loging_youtubeActivity;
import vn.zalnorio.a1000subs.zCampaignCreateActivity;
import vn.zalnorio.a1000subs.zMainActivityCheckingEmail;

public final class WebViewHandler extends WebViewClient {
    /**
     * Must agree with the class of host, because the callbacks cast host according to this value.
     */
    public final int mode;
    public final AppCompatActivity host;

    public WebViewHandler(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override // android.webkit.WebViewClient
    public void onLoadResource(WebView webView, String url) {
        // Mode 1 and any unlisted mode only get the default behaviour here.
        switch (mode) {
            case 0:
                // Every loaded resource URL is logged at error level under the DEBUG tag.
                Log.e("DEBUG", url);
                if (url.contains("https://m.youtube.com/youtubei/v1/subscription/subscribe?")) {
                }
                // Reaching the sign-in handler means the YouTube login finished
                if (!url.contains("https://m.youtube.com/youtubei/v1/att/log?key=") && url.contains("https://m.youtube.com/signin?action_handle_signin=true&authuser")) {
                    ((Check_Loging_youtubeActivity) host).doneButton.callOnClick();
                }
                break;
            case 2:
                Log.e("DEBUG", url);
                if (url.contains("https://m.youtube.com/youtubei/v1/subscription/subscribe?")) {
                }
                // This uses the same sign-in test as mode 0, except that it presses checkButton. A
                // URL that contains both strings is excluded by the att/log check.
                if (!url.contains("https://m.youtube.com/youtubei/v1/att/log?key=") && url.contains("https://m.youtube.com/signin?action_handle_signin=true&authuser")) {
                    ((zMainActivityCheckingEmail) host).checkButton.callOnClick();
                }
                break;
            default:
                super.onLoadResource(webView, url);
                break;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        switch (this.mode) {
            case 0:
                Check_Loging_youtubeActivity loginActivity = (Check_Loging_youtubeActivity) this.host;
                // onPageFinished can fire before everything has loaded, so the dialog waits for
                // progress 100.
                if (loginActivity.webView.getProgress() == 100) {
                    loginActivity.progressDialog.dismiss();
                    break;
                }
                break;
            case 1:
                zCampaignCreateActivity campaignActivity = (zCampaignCreateActivity) this.host;
                if (campaignActivity.webView.getProgress() == 100) {
                    // The javascript: URL runs inside the loaded page and clicks its first video
                    // element. The dialog is then dismissed on the Java side no matter what the
                    // script does.
                    campaignActivity.webView.loadUrl("javascript:document.getElementsByTagName(\"video\")[0].click();");
                    campaignActivity.progressDialog.dismiss();
                    break;
                }
                break;
            default:
                // The default branch covers mode 2 and any other value not handled above.
                zMainActivityCheckingEmail checkingActivity = (zMainActivityCheckingEmail) this.host;
                if (checkingActivity.webView.getProgress() == 100) {
                    checkingActivity.loadingDialog.dismiss();
                    break;
                }
                break;
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (this.mode) {
            case 0:
                // Returning false makes the WebView load the URL itself instead of handing it to
                // another app.
                return false;
            case 2:
                try {
                    // Mode 2 logs every navigation URL under the tag "xxx" before loading it in
                    // place.
                    Log.e("xxx", url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            default:
                // Other modes defer to WebViewClient's default decision.
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}

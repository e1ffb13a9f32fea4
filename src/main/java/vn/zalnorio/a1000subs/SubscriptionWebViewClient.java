/*
 * Drives the campaign web view. When the page finishes loading, it starts the countdown once and
 * clicks the first video. As the page loads resources, it matches request URLs and sets the
 * activity's shared coins field, then calls recordPayment or recordRefund to credit the campaign
 * reward or apply a penalty. Flags on the activity carry state between callbacks: campaignStarted,
 * bypassAllowed, videoFinished, timerDone and backPressed.
 */
package vn.zalnorio.a1000subs;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import app.callbacks.CampaignInfo;

/* Watches the YouTube requests made by the page to reward actions and penalize undoing them. */
public final class SubscriptionWebViewClient extends WebViewClient {
    public final zWebViewActivity activity;
    /**
     * Campaign page address; it is loaded again when a player request arrives after the campaign
     * has started.
     */
    public final String url;

    public SubscriptionWebViewClient(zWebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String pageUrl) {
        // The body runs only when the web view reports progress 100, so finish callbacks below
        // that are ignored.
        if (this.activity.webView.getProgress() == 100) {
            // campaignStarted is checked before it is set, so the countdown is posted only once
            // even if this callback runs again; it starts one second later.
            if (!this.activity.campaignStarted) {
                new Handler().postDelayed(new CountdownRunnable(this.activity), 1000L);
            }
            this.activity.campaignStarted = true;
            Dialog dialog = this.activity.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // The injected script clicks the first video element, and it runs on every full page
            // finish, not only the first.
            this.activity.webView.loadUrl("javascript:document.getElementsByTagName(\"video\")[0].click();");
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.activity.loadingDialog.dismiss();
    }

    /**
     * Branches are tested in order and only the first matching pattern is handled. Matching is by
     * substring, so query parameters after a pattern do not matter.
     */
    @Override // android.webkit.WebViewClient
    public final void onLoadResource(WebView webView, String resource) {
        if (resource.contains("https://m.youtube.com/youtubei/v1/subscription/unsubscribe")) {
            this.activity.getClass();
            // bypassAllowed is set only by a subscribe request seen with watchedSeconds above 0.
            // Until then, an unsubscribe request sets coins to -300, passes 200 to recordRefund
            // and books "Remove subs".
            if (!this.activity.bypassAllowed) {
                this.activity.coins = -300;
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle("Warning!");
                builder.setMessage("Warning, don't cancel subscribe , you will be deducted a big coins : -300 COINS");
                builder.setPositiveButton("I understood", new SubscribeWarningListener());
                builder.setCancelable(false);
                builder.show();
                this.activity.showSnackbar("Warning, don't remove subscribe , you will be deducted a big coins : " + String.valueOf(this.activity.coins) + " COINS");
                zWebViewActivity.recordRefund(this.activity, "Cancel Subscribe", 200);
                this.activity.recordPayment("Remove subs", true);
            }
        } else if (resource.contains("https://m.youtube.com/youtubei/v1/like/removelike?")) {
            this.activity.getClass();
            // videoFinished is set only by a like request seen with watchedSeconds above 0. Before
            // that, a remove-like request sets coins to -105 and passes 70 to recordRefund.
            if (!this.activity.videoFinished) {
                this.activity.coins = -105;
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle("Warning!");
                builder.setMessage(R.string.remove_like_text);
                builder.setPositiveButton("I understood", new RemoveLikeWarningListener());
                builder.setCancelable(false);
                builder.show();
                zWebViewActivity.recordRefund(this.activity, "Remove like", 70);
                this.activity.recordPayment("Remove like", true);
                this.activity.showSnackbar("Warning, don't remove like , you will be deducted a big coins : " + String.valueOf(this.activity.coins));
            }
        } else if (resource.contains("https://m.youtube.com/youtubei/v1/comment/perform_comment_action?")) {
            this.activity.getClass();
            // timerDone is set only by a create-comment request seen with watchedSeconds above 0.
            // Before that, a comment action sets coins to -105, passes 70 to recordRefund and
            // calls recordPayment with false.
            if (!this.activity.timerDone) {
                this.activity.coins = -105;
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle("Warning!");
                builder.setMessage("Warning, don't to remove comment, you will be deducted -200 COINS");
                builder.setPositiveButton("I understood", new RemoveCommentWarningListener());
                builder.setCancelable(false);
                builder.show();
                zWebViewActivity.recordRefund(this.activity, "Remove comment", 70);
                this.activity.recordPayment("Remove comment", false);
                this.activity.showSnackbar("Warning, don't remove comment , you will be deducted " + String.valueOf(this.activity.coins) + " COINS");
            }
        } else if (resource.contains("https://m.youtube.com/watch_comment?action_get_comments=1") && this.activity.campaignStarted) {
            // comment list requests after the page has loaded are ignored
        } else if (resource.contains("https://m.youtube.com/youtubei/v1/comment/create_comment")) {
            zWebViewActivity webActivity = this.activity;
            // With watch time recorded, the comment counts as done and timerDone is set. Only type
            // 4 shows a toast, e.g. with watchedSeconds 30 it ends with two line breaks, then "30"
            // and the sec_plural text.
            if (webActivity.watchedSeconds > 0) {
                webActivity.timerDone = true;
                long type = webActivity.campaign.type;
                if (type == 0) {
                    webActivity.getString(R.string.subscribes);
                } else if (type == 1) {
                    webActivity.getString(R.string.likes);
                } else if (type == 2) {
                    webActivity.getString(R.string.comments);
                } else if (type == 3) {
                    webActivity.getString(R.string.dislikes);
                } else if (type == 4) {
                    StringBuilder label = new StringBuilder();
                    zWebViewActivity toastActivity = this.activity;
                    label.append(toastActivity.getString(R.string.views));
                    label.append(" ");
                    Toast.makeText(toastActivity, toastActivity.getString(R.string.added_text) + " " + label.toString() + " " + this.activity.getString(R.string.to) + "\n\n" + String.valueOf(this.activity.watchedSeconds) + " " + this.activity.getString(R.string.sec_plural), Toast.LENGTH_LONG).show();
                }
            } else {
                CampaignInfo task = webActivity.campaign;
                // With no watch time, a create-comment request credits the campaign reward only on
                // type 4 campaigns; the int cast drops any fraction of reward.
                if (task.type == 4) {
                    webActivity.coins = (int) task.reward;
                    webActivity.recordPayment("", false);
                }
            }
        } else if (resource.contains("https://m.youtube.com/youtubei/v1/player?key=") && this.activity.campaignStarted) {
            zWebViewActivity webActivity = this.activity;
            // backPressed lets one player request through without a reload and is then cleared, so
            // the next player request reloads again.
            if (webActivity.backPressed) {
                webActivity.backPressed = false;
                return;
            }
            // Any other player request after the start shows the alert and reloads the campaign
            // URL, which brings the page back to the campaign video.
            webActivity.showSnackbar(webActivity.getString(R.string.remove_alert_text));
            this.activity.webView.loadUrl(this.url);
        } else if (!resource.contains("https://m.youtube.com/youtubei/v1/subscription/subscribe?")) {
            if (resource.contains("https://m.youtube.com/youtubei/v1/like/like?")) {
                zWebViewActivity webActivity = this.activity;
                // With watch time recorded, a like sets videoFinished, which turns off the
                // remove-like penalty; only type 1 shows the toast.
                if (webActivity.watchedSeconds > 0) {
                    webActivity.videoFinished = true;
                    long type = webActivity.campaign.type;
                    if (type == 0) {
                        webActivity.getString(R.string.subscribes);
                    } else if (type == 1) {
                        StringBuilder label = new StringBuilder();
                        zWebViewActivity toastActivity = this.activity;
                        label.append(toastActivity.getString(R.string.likes));
                        label.append(" ");
                        Toast.makeText(toastActivity, toastActivity.getString(R.string.added_text) + " " + label.toString() + " " + this.activity.getString(R.string.to) + "\n\n" + String.valueOf(this.activity.watchedSeconds) + " " + this.activity.getString(R.string.sec_plural), Toast.LENGTH_LONG).show();
                    } else if (type == 2) {
                        webActivity.getString(R.string.comments);
                    } else if (type == 3) {
                        webActivity.getString(R.string.dislikes);
                    } else if (type == 4) {
                        webActivity.getString(R.string.views);
                    }
                } else {
                    CampaignInfo task = webActivity.campaign;
                    // With no watch time, a like credits the reward only on type 1 campaigns.
                    if (task.type == 1) {
                        webActivity.coins = (int) task.reward;
                        webActivity.recordPayment("", false);
                        Log.e("LIKE", "LIKE PRESSED");
                    }
                }
            }
        } else {
            zWebViewActivity webActivity = this.activity;
            // With watch time recorded, a subscribe sets bypassAllowed, which turns off the
            // unsubscribe penalty; only type 0 shows the toast.
            if (webActivity.watchedSeconds > 0) {
                webActivity.bypassAllowed = true;
                long type = webActivity.campaign.type;
                if (type == 0) {
                    StringBuilder label = new StringBuilder();
                    zWebViewActivity toastActivity = this.activity;
                    label.append(toastActivity.getString(R.string.subscribes));
                    label.append(" ");
                    Toast.makeText(toastActivity, toastActivity.getString(R.string.added_text) + " " + label.toString() + " " + this.activity.getString(R.string.to) + "\n\n" + String.valueOf(this.activity.watchedSeconds) + " " + this.activity.getString(R.string.sec_plural), Toast.LENGTH_LONG).show();
                } else if (type == 1) {
                    webActivity.getString(R.string.likes);
                } else if (type == 2) {
                    webActivity.getString(R.string.comments);
                } else if (type == 3) {
                    webActivity.getString(R.string.dislikes);
                } else if (type == 4) {
                    webActivity.getString(R.string.views);
                }
            } else {
                CampaignInfo task = webActivity.campaign;
                // With no watch time, a subscribe credits the reward only on type 0 campaigns.
                if (task.type == 0) {
                    webActivity.coins = (int) task.reward;
                    webActivity.recordPayment("", false);
                    this.activity.getClass();
                }
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String requestUrl) {
        // Returning false lets this web view load every navigation itself instead of handing it to
        // another app.
        return false;
    }
}

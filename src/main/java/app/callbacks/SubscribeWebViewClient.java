/*
 * Watches resource requests and page loads inside an embedded YouTube mobile page and turns them
 * into coin changes on the hosting activity. Mode 0 drives a Main_Webview host: a subscribe
 * request after the countdown sets 70 coins and presses confirm, an unsubscribe sets -150 and
 * presses confirm, and moving to another watch page reloads the given URL. Any other mode drives a
 * zWebViewActivity host, matching subscribe, like and comment requests against the campaign type
 * and warning, reporting and deducting when they are undone. Page-finished events set each host's
 * pageLoaded flag, which later resource checks read.
 */
package app.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import vn.zalnorio.a1000subs.Main_Webview;
import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.zWebViewActivity;

public final class SubscribeWebViewClient
        extends WebViewClient
{
    /**
     * URL loaded back into the WebView whenever the user navigates away from the expected page.
     */
    public final String reloadUrl;

    public final int mode;

    /**
     * Cast to Main_Webview in mode 0 and to zWebViewActivity otherwise, so the host's type must
     * match the mode.
     */
    public final AppCompatActivity host;

    public SubscribeWebViewClient(AppCompatActivity activity, String reloadUrl, int mode)
    {
        this.mode = mode;
        this.host = activity;
        this.reloadUrl = reloadUrl;
    }

    @Override
    public final void onLoadResource(WebView webView, String url)
    {
        switch (mode)
        {
            case 0:
                Log.e("DEBUG", "onLoadResource " + url);
                // Requests are matched by substring on the full URL, so these branches fire only
                // while the page keeps using these exact request paths.
                if(url.contains("https://m.youtube.com/youtubei/v1/subscription/subscribe?"))
                {
                    Main_Webview activity = (Main_Webview)this.host;

                    // Coins are granted only when countdown is 0; otherwise the toast asks the
                    // user to finish the countdown first.
                    if( activity.countdown ==0)
                    {
                        activity.coins = 70;
                        // The 70 coins are stored on the activity before the confirm button is
                        // clicked in code, so the confirm handler reads the amount set just
                        // before.
                        activity.confirmButton.callOnClick();
                    }
                    else Toast.makeText(activity, "Please tab sound on and counter down Ok, then subscribe to get coins.", Toast.LENGTH_SHORT).show();
                }
                else if(url.contains("https://m.youtube.com/youtubei/v1/subscription/unsubscribe?key="))
                {
                    Main_Webview activity = (Main_Webview)host;
                    // The deduction goes through the same coins field and confirm button as the
                    // reward, so the confirm handler receives a negative amount.
                    activity.coins = -150;

                    Toast.makeText(activity, "Never unsubscribe channel using 1000subs, you will be deducted a big coins $150 ", Toast.LENGTH_SHORT).show();

                    activity.confirmButton.callOnClick();
                }
                else if( ((Main_Webview) host).pageLoaded )
                {
                    // Only after onPageFinished has set pageLoaded does a watch request count as
                    // leaving the video and trigger a reload.
                    if( url.contains("https://m.youtube.com/watch") )
                    {
                        Main_Webview activity = (Main_Webview) this.host;

                        Toast.makeText(activity, "Please don't go to other video", Toast.LENGTH_SHORT).show();

                        activity.webView.loadUrl(this.reloadUrl);
                    }
                }
                break;

            default:
                // Every mode other than 0 lands here and treats the host as a zWebViewActivity.
                zWebViewActivity webActivity = (zWebViewActivity) this.host;

                if (url.contains("https://m.youtube.com/youtubei/v1/subscription/unsubscribe"))
                {
                    // The penalty runs only while subscribed is still false; once a subscribe
                    // request has set it, later unsubscribe requests pass without any action.
                    if (!webActivity.subscribed)
                    {
                        webActivity.coinDelta = -300;
                        AlertDialog.Builder builder = new AlertDialog.Builder(webActivity);
                        builder.setTitle("Warning!");
                        builder.setMessage("Warning, don't cancel subscribe , you will be deducted a big coins : -300 COINS");
                        builder.setPositiveButton("I understood", new DialogButtonListener(22));
                        // With the dialog not cancelable, the user can close it only through its
                        // single button.
                        builder.setCancelable(false);
                        builder.show();
                        // coinDelta is set before this text is built, so the warning shows -300.
                        webActivity.showWarning("Warning, don't remove subscribe , you will be deducted a big coins : "
                                + String.valueOf(webActivity.coinDelta) + " COINS");
                        zWebViewActivity.reportAction(webActivity, "Cancel Subscribe", 200);
                        webActivity.submitAction("Remove subs", true);
                    }
                }
                else if (url.contains("https://m.youtube.com/youtubei/v1/like/removelike?"))
                {
                    if (!webActivity.liked)
                    {
                        webActivity.coinDelta = -105;
                        AlertDialog.Builder builder = new AlertDialog.Builder(webActivity);
                        builder.setTitle("Warning!");
                        builder.setMessage(R.string.remove_like_text);
                        builder.setPositiveButton("I understood", new DialogButtonListener(23));
                        builder.setCancelable(false);
                        builder.show();
                        // Removing a like sets coinDelta to -105, shows a fixed dialog, reports
                        // with amount 70 and submits with true, then shows a warning that includes
                        // the delta.
                        zWebViewActivity.reportAction(webActivity, "Remove like", 70);
                        webActivity.submitAction("Remove like", true);
                        webActivity.showWarning("Warning, don't remove like , you will be deducted a big coins : " + String.valueOf(webActivity.coinDelta));
                    }
                }
                else if (url.contains("https://m.youtube.com/youtubei/v1/comment/perform_comment_action?"))
                {
                    // A comment action request is handled as a removal only while commented is
                    // false; unlike the other two penalties, it submits with false.
                    if (!webActivity.commented)
                    {
                        webActivity.coinDelta = -105;
                        AlertDialog.Builder builder = new AlertDialog.Builder(webActivity);
                        builder.setTitle("Warning!");
                        builder.setMessage("Warning, don't to remove comment, you will be deducted -200 COINS");
                        builder.setPositiveButton("I understood", new DialogButtonListener(24));
                        builder.setCancelable(false);
                        builder.show();
                        zWebViewActivity.reportAction(webActivity, "Remove comment", 70);
                        webActivity.submitAction("Remove comment", false);
                        webActivity.showWarning("Warning, don't remove comment , you will be deducted " + String.valueOf(webActivity.coinDelta) + " COINS");
                    }
                }
                else if (!url.contains("https://m.youtube.com/watch_comment?action_get_comments=1") || !webActivity.pageLoaded)
                {
                    // This block is reached unless the URL is a watch_comment request made after
                    // the page loaded; such requests are ignored entirely.
                    if (url.contains("https://m.youtube.com/youtubei/v1/comment/create_comment"))
                    {
                        // With a duration above 0, a new comment only sets commented and, for
                        // campaign type 4, shows a toast built from the views string and the
                        // duration; otherwise a type 4 campaign credits its reward at once through
                        // submitAction.
                        if (webActivity.duration > 0L)
                        {
                            webActivity.commented = true;
                            long actionType = webActivity.campaign.type;
                            if (actionType == 0L) {
                                webActivity.getString(R.string.subscribes);
                            } else if (actionType == 1L) {
                                webActivity.getString(R.string.likes);
                            } else if (actionType == 2L) {
                                webActivity.getString(R.string.comments);
                            } else if (actionType == 3L) {
                                webActivity.getString(R.string.dislikes);
                            } else if (actionType == 4L) {
                                String actionName = webActivity.getString(R.string.views) + " ";
                                Toast.makeText(webActivity,
                                        webActivity.getString(R.string.added_text) + " " + actionName + " " + webActivity.getString(R.string.to) + "\n\n"
                                                + String.valueOf(webActivity.duration) + " " + webActivity.getString(R.string.sec_plural), Toast.LENGTH_LONG).show();
                            }
                        }
                        else if (webActivity.campaign.type == 4L)
                        {
                            webActivity.coinDelta = (int) webActivity.campaign.reward;
                            webActivity.submitAction("", false);
                        }
                    }
                    else if (url.contains("https://m.youtube.com/youtubei/v1/player?key=") && webActivity.pageLoaded)
                    {
                        // backButtonPressed excuses exactly one player request after the page has
                        // loaded; the next one without it shows a warning and reloads reloadUrl.
                        if (webActivity.backButtonPressed)
                        {
                            webActivity.backButtonPressed = false;
                        }
                        else
                        {
                            webActivity.showWarning(webActivity.getString(R.string.remove_alert_text));
                            webActivity.webView.loadUrl(this.reloadUrl);
                        }
                    }
                    else if (url.contains("https://m.youtube.com/youtubei/v1/subscription/subscribe?"))
                    {
                        // Subscriptions follow the same pattern: a positive duration sets
                        // subscribed and announces type 0 campaigns, otherwise a type 0 campaign
                        // credits its reward immediately.
                        if (webActivity.duration > 0L)
                        {
                            webActivity.subscribed = true;
                            long actionType = webActivity.campaign.type;
                            if (actionType == 0L) {
                                String actionName = webActivity.getString(R.string.subscribes) + " ";
                                Toast.makeText(webActivity,
                                        webActivity.getString(R.string.added_text) + " " + actionName + " " + webActivity.getString(R.string.to) + "\n\n"
                                                + String.valueOf(webActivity.duration) + " " + webActivity.getString(R.string.sec_plural), Toast.LENGTH_LONG).show();
                            } else if (actionType == 1L) {
                                webActivity.getString(R.string.likes);
                            } else if (actionType == 2L) {
                                webActivity.getString(R.string.comments);
                            } else if (actionType == 3L) {
                                webActivity.getString(R.string.dislikes);
                            } else if (actionType == 4L) {
                                webActivity.getString(R.string.views);
                            }
                        }
                        else if (webActivity.campaign.type == 0L)
                        {
                            webActivity.coinDelta = (int) webActivity.campaign.reward;
                            webActivity.submitAction("", false);
                        }
                    }
                    else if (url.contains("https://m.youtube.com/youtubei/v1/like/like?"))
                    {
                        // Likes follow it too, with campaign type 1 announced or credited.
                        if (webActivity.duration > 0L)
                        {
                            webActivity.liked = true;
                            long actionType = webActivity.campaign.type;
                            if (actionType == 0L) {
                                webActivity.getString(R.string.subscribes);
                            } else if (actionType == 1L) {
                                String actionName = webActivity.getString(R.string.likes) + " ";
                                Toast.makeText(webActivity,
                                        webActivity.getString(R.string.added_text) + " " + actionName + " " + webActivity.getString(R.string.to) + "\n\n"
                                                + String.valueOf(webActivity.duration) + " " + webActivity.getString(R.string.sec_plural), Toast.LENGTH_LONG).show();
                            } else if (actionType == 2L) {
                                webActivity.getString(R.string.comments);
                            } else if (actionType == 3L) {
                                webActivity.getString(R.string.dislikes);
                            } else if (actionType == 4L) {
                                webActivity.getString(R.string.views);
                            }
                        }
                        else if (webActivity.campaign.type == 1L)
                        {
                            // The reward is cast to int into coinDelta and submitted with empty
                            // text, followed by an error-level log line for tracing.
                            webActivity.coinDelta = (int) webActivity.campaign.reward;
                            webActivity.submitAction("", false);
                            Log.e("LIKE", "LIKE PRESSED");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public   final boolean shouldOverrideUrlLoading (WebView webView, String url)
    {
        // Each path returns false, so the WebView loads every URL itself and mode 0 only logs it.
        switch (mode)
        {
            case 0:

                try
                {
                    Log.e("DEBUG", "shouldOverrideUrlLoading " + url);

                } catch (Exception overrideUrlException)
                {
                    overrideUrlException.printStackTrace();
                    return false;
                }
                return false;

            default:
                return false;
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url)
    {
        switch (mode)
        {
            case 0:
                Main_Webview activity = (Main_Webview) this.host;

                // Checking for progress 100 means earlier onPageFinished calls leave pageLoaded
                // false and the progress dialog open.
                if ( activity.webView.getProgress() == 100 )
                {
                    activity.pageLoaded = true;

                    activity.progressDialog.dismiss();
                }
                break;

            default:
                zWebViewActivity webActivity = (zWebViewActivity) this.host;

                if ( webActivity.webView.getProgress() == 100 )
                {
                    // pageLoaded is read here and below before being set at the end, so the
                    // one-second countdown and the scripted click happen only on the first
                    // complete load; setting it earlier would skip both.
                    if (!webActivity.pageLoaded)
                    {
                        new Handler().postDelayed(new CountdownRunnable(webActivity, 1), 1000L);
                    }
                    Dialog loadingDialog = webActivity.loadingDialog;
                    // The null check lets a host without a loading dialog pass through this step.
                    if (loadingDialog != null)
                    {
                        loadingDialog.dismiss();
                    }
                    // on the first full load, press the first button of the page
                    if (!webActivity.pageLoaded)
                    {
                        // A javascript: URL runs the script in the current page instead of
                        // navigating away from it.
                        webActivity.webView.loadUrl("javascript:document.getElementsByTagName(\"button\")[0].click();");
                    }
                    webActivity.pageLoaded = true;
                }
                break;
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
    {
        // Here the mode values differ from the other callbacks: only mode 1 dismisses the
        // zWebViewActivity loading dialog on an error, while mode 0 and any other value fall back
        // to the default WebViewClient handling.
        switch (mode)
        {
            case 1:
                ((zWebViewActivity) host).loadingDialog.dismiss();
                break;

            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                break;
        }
    }
}

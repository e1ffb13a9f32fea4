/*
 * Runs one of three click actions chosen by the type code, casting host and target to match that
 * code. Code 0 pastes the first clipboard item into a CampaignActivity's URL field, resets the
 * rest of its form, queries orders and starts loading the video thumbnail. Code 1 opens a cancel
 * popup menu anchored on an OfferViewHolder's details button. Any other code opens a TextView's
 * text as a link through a SubMainCampaignFragment. A listener built with arguments that don't
 * match its code throws ClassCastException on the first click.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import vn.zalnorio.a1000subs.CampaignActivity;
import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.ui.submain_campaign.SubMainCampaignFragment;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object host;
    public final Object target;

    public ActionClickListener2(int type, Object host, Object target) {
        this.type = type;
        this.host = host;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // For code 0, target must be the ClipboardManager and host the CampaignActivity.
                ClipData primaryClip = ((ClipboardManager) this.target).getPrimaryClip();
                CampaignActivity campaignActivity = (CampaignActivity) this.host;
                if (primaryClip == null) {
                    Toast.makeText(campaignActivity, "No URL in clipboard, please copy youtube link", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This placeholder stays only when the clip's first item has no text; otherwise
                // the clipboard text replaces it just below.
                campaignActivity.urlInput.setText("video url");
                ClipData.Item item = primaryClip.getItemAt(0);
                if (item != null && item.getText() != null) {
                    String text = item.getText().toString();
                    campaignActivity.urlInput.setText(text);
                    // Clears the previous video's views, title and thumbnail and restores the
                    // default count and minutes before the order query runs for the new URL.
                    campaignActivity.viewsLabel.setText("views");
                    campaignActivity.titleLabel.setText("");
                    campaignActivity.thumbnailView.setImageBitmap(null);
                    campaignActivity.countInput.setText("5");
                    campaignActivity.minutesInput.setText("1");
                    campaignActivity.queryOrders();
                    // Stores the activity's email under accountName in its private preferences;
                    // apply() writes in the background.
                    SharedPreferences.Editor editor = campaignActivity.getPreferences(Context.MODE_PRIVATE).edit();
                    editor.putString("accountName", campaignActivity.email);
                    editor.apply();
                    GoogleAccountCredential.usingOAuth2(campaignActivity.getApplicationContext(), Arrays.asList(new String[]{"https://www.googleapis.com/auth/youtube"}));
                    System.nanoTime();
                    // The thumbnail address is built from the activity's current videoId, which
                    // this method does not change.
                    campaignActivity.thumbnailUrl = "https://img.youtube.com/vi/" + campaignActivity.videoId + "/0.jpg";
                    new ImageLoadTask(campaignActivity, campaignActivity.thumbnailView, 0).execute(new String[]{campaignActivity.thumbnailUrl});
                    return;
                }
                return;
            case 1:
                // For code 1, host is the OfferAdapter that supplies the context, and target is
                // the holder whose details button anchors the menu.
                PopupMenu popupMenu = new PopupMenu(((OfferAdapter) this.host).context, ((OfferViewHolder) this.target).detailsButton);
                popupMenu.getMenuInflater().inflate(R.menu.cancel_menu, popupMenu.getMenu());
                popupMenu.show();
                // The item listener is attached after show(); it only has to be in place before
                // the user picks an item.
                popupMenu.setOnMenuItemClickListener(new PopupMenuHandler(this, 0));
                return;
            default:
                // For any other code, the TextView's text is parsed as a URI for ACTION_VIEW. If
                // no installed activity can handle it, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((TextView) this.target).getText().toString()));
                ((SubMainCampaignFragment) ((CampaignListAdapter) this.host).source).startActivity(intent);
                return;
        }
    }
}

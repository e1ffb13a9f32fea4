package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import vn.zalnorio.a1000subs.CampaignActivity;
import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.ui.submain_campaign.SubMainCampaignFragment;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object host;
    public final Object target;

    public ActionClickListener2(int i, Object obj, Object obj2) {
        this.type = i;
        this.host = obj;
        this.target = obj2;
    }

    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        Object obj2 = this.host;
        switch (i) {
            case 0:
                ClipData primaryClip = ((ClipboardManager) obj).getPrimaryClip();
                CampaignActivity campaignActivity = (CampaignActivity) obj2;
                if (primaryClip == null) {
                    Toast.makeText(campaignActivity, "No URL in clipboard, please copy youtube link", 0).show();
                    return;
                }
                campaignActivity.urlInput.setText("video url");
                ClipData.Item itemAt = primaryClip.getItemAt(0);
                if (itemAt != null && itemAt.getText() != null) {
                    String obj3 = itemAt.getText().toString();
                    campaignActivity.urlInput.setText(obj3);
                    campaignActivity.viewsLabel.setText("views");
                    campaignActivity.titleLabel.setText("");
                    campaignActivity.thumbnailView.setImageBitmap(null);
                    campaignActivity.countInput.setText("5");
                    campaignActivity.minutesInput.setText("1");
                    campaignActivity.queryOrders();
                    SharedPreferences.Editor edit = campaignActivity.getPreferences(0).edit();
                    edit.putString("accountName", campaignActivity.email);
                    edit.apply();
                    GoogleAccountCredential.usingOAuth2(campaignActivity.getApplicationContext(), (List) Arrays.asList(new String[]{"https://www.googleapis.com/auth/youtube"}));
                    System.nanoTime();
                    campaignActivity.thumbnailUrl = "https://img.youtube.com/vi/" + campaignActivity.videoId + "/0.jpg";
                    new ImageLoadTask(campaignActivity, campaignActivity.thumbnailView, 0).execute(new String[]{campaignActivity.thumbnailUrl});
                    return;
                }
                return;
            case 1:
                PopupMenu popupMenu = new PopupMenu(((OfferAdapter) obj2).context, ((OfferViewHolder) obj).detailsButton);
                popupMenu.getMenuInflater().inflate(R.menu.cancel_menu, popupMenu.getMenu());
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenuHandler(this, 0));
                return;
            default:
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((TextView) obj).getText().toString()));
                ((SubMainCampaignFragment) ((CampaignListAdapter) obj2).source).startActivity(intent);
                return;
        }
    }
}

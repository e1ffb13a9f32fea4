/*
 * Both kinds run the same onClick. A PopupMenu inflated from R.menu.file_menu is anchored to the
 * row's button, and each choice goes to a PopupMenuHandler that is given this listener as its
 * target.
 */
package app.downloads;

import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import app.callbacks.CampaignListAdapter;
import app.callbacks.PopupMenuHandler;
import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.ui.my_download.MyDownloadFragment;

/**
 * A download row's button (kind 0) or card (kind 1): both open the file menu (share, open,
 * delete) for the row's file, which PopupMenuHandler mode 1 carries out.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final CampaignListAdapter adapter;
    public final Button button;
    public final DownloadItem item;
    public final int position;
    public final int kind;

    public DownloadClickListener(CampaignListAdapter adapter, Button button, DownloadItem item, int position, int kind) {
        this.adapter = adapter;
        this.button = button;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // adapter.source must be a MyDownloadFragment. The menu anchors to button even when the
        // card (kind 1) was tapped, because the clicked view is not used.
        PopupMenu menu = new PopupMenu(((MyDownloadFragment) this.adapter.source).getContext(), this.button);
        menu.getMenuInflater().inflate(R.menu.file_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(new PopupMenuHandler(this, 1));
        menu.show();
    }
}

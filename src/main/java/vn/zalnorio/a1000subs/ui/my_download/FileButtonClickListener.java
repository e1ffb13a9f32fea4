/*
 * Builds and shows a PopupMenu from file_menu, anchored at the row's button.
 * FileButtonMenuListener handles the chosen item and reads this listener's adapter, fileInfo and
 * position.
 */
package vn.zalnorio.a1000subs.ui.my_download;

import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import vn.zalnorio.a1000subs.R;

/**
 * Opens the file menu from a row's button. position is the row index at bind time, and the delete
 * action removes that index from files.
 */
public final class FileButtonClickListener implements View.OnClickListener {
    public final MyDownloadFragment.FileListAdapter adapter;
    public final Button button;
    public final DownloadedFileInfo fileInfo;
    public final int position;

    public FileButtonClickListener(MyDownloadFragment.FileListAdapter adapter, Button button, DownloadedFileInfo fileInfo, int position) {
        this.adapter = adapter;
        this.button = button;
        this.fileInfo = fileInfo;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
         // getContext must be non-null, so the click has to happen while the fragment is attached.
         PopupMenu menu = new PopupMenu(this.adapter.getFragment().getContext(), this.button);
         menu.getMenuInflater().inflate(R.menu.file_menu, menu.getMenu());
         menu.setOnMenuItemClickListener(new FileButtonMenuListener(this));
         menu.show();
    }
}

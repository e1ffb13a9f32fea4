/*
 * Carries out the share, open and delete choices from a file card's popup menu. Each branch
 * reaches the fragment through the card listener's adapter. Share and open turn the stored path
 * into a content URI with a FileProvider under a fixed authority and hand it to another app by
 * intent. Delete removes the file on disk and then drops its row from the fragment's list.
 */
package vn.zalnorio.a1000subs.ui.my_download;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import vn.zalnorio.a1000subs.R;

public final class FileCardMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Supplies the file info, the row position and the adapter; it is the card listener that built
     * this menu.
     */
    public final FileCardClickListener listener;

    public FileCardMenuListener(FileCardClickListener cardClickListener) {
        this.listener = cardClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        boolean handled;
        // Any item id other than the three below ends in IllegalStateException; placing default
        // first does not change how cases match.
        switch (item.getItemId()) {
            default: {
                throw new IllegalStateException("Unexpected value: " + item.getItemId());
            }
            case R.id.share: {
                File file = new File(this.listener.fileInfo.path);
                // The URI is built before the existence check, and getUriForFile throws
                // IllegalArgumentException for a path outside the provider's configured roots.
                Uri uri = FileProvider.getUriForFile(this.listener.adapter.getFragment().getContext(), "vn.zalnorio.a1000subs", file);
                Log.d("File share", "file share:" + file.getAbsolutePath() + " Uri = " + uri.toString());
                // A missing file ends the share silently, with no chooser and no toast, yet the
                // item still counts as handled.
                if (!file.exists()) break;
                Log.d("Exec", "file exis");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.putExtra("android.intent.extra.TITLE", "Share file");
                // FLAG_GRANT_READ_URI_PERMISSION grants the receiving app read access to the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setData(uri).setType("Application/*");
                // Wraps the send intent in a chooser titled with the file name, so the user picks
                // the target app each time.
                this.listener.adapter.getFragment().startActivity(Intent.createChooser(intent, "share file " + this.listener.fileInfo.fileName + " to "));
                break;
            }
            case R.id.open: {
                Uri uri = FileProvider.getUriForFile(this.listener.adapter.getFragment().requireContext(), "vn.zalnorio.a1000subs", new File(this.listener.fileInfo.path));
                Intent intent = new Intent("android.intent.action.VIEW");
                // The type is the file's own, as the FileProvider gives it from the extension.
                intent.setDataAndType(uri, this.listener.adapter.getFragment().requireContext().getContentResolver().getType(uri));
                // NO_HISTORY (0x40000000) plus read-URI grant (1) gives 1073741825.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // ActivityNotFoundException is caught, so a file type that no installed app
                    // can view only shows a toast.
                    this.listener.adapter.getFragment().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.listener.adapter.getFragment().getContext(), "There is no app installed to open this file.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.delete: {
                // File.delete returns false rather than throwing when the file is gone or cannot
                // be removed, which leads to the error toast.
                if (new File(this.listener.fileInfo.path).delete()) {
                    // Removes by the position captured when the row was drawn; the redraw rebinds
                    // every row, so deleting row 1 of three gives the old row 2 listeners with
                    // position 1.
                    this.listener.adapter.getFragment().files.remove(this.listener.position);
                    this.listener.adapter.getFragment().fileListAdapter.notifyDataSetChanged();
                    Toast.makeText(this.listener.adapter.getFragment().getContext(), "Delete Done", Toast.LENGTH_SHORT).show();
                    handled = true;
                    return handled;
                }
                // Falls through to the shared return, so a failed delete is also reported as
                // handled.
                Toast.makeText(this.listener.adapter.getFragment().getContext(), "Delete error", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning true tells PopupMenu the click was consumed.
        handled = true;
        return handled;
    }
}

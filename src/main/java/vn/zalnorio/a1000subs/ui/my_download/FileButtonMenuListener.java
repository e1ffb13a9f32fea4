/*
 * Maps a popup item id to a file action. Share sends a content URI through a chooser, open starts
 * a viewer for the file's type, and delete removes the file and its list row. Every action works
 * on the clicking row's fileInfo, and the URIs come from the app's FileProvider so another app can
 * read the file.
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

/**
 * Runs the menu item chosen from a row's button: share, open or delete the file at fileInfo.path.
 */
public final class FileButtonMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final FileButtonClickListener listener;

    public FileButtonMenuListener(FileButtonClickListener buttonClickListener) {
        this.listener = buttonClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            default: {
                // Any id other than share, open or delete throws, so file_menu must hold only
                // those three items.
                throw new IllegalStateException("Unexpected value: " + item.getItemId());
            }
            case R.id.share: {
                // getUriForFile throws IllegalArgumentException for a path outside the provider's
                // configured roots, and it runs before the existence check.
                File file = new File(this.listener.fileInfo.path);
                // The authority string has to match a FileProvider the app declares, or no content
                // URI can be built for the file.
                Uri uri = FileProvider.getUriForFile(this.listener.adapter.getFragment().getContext(), "vn.zalnorio.a1000subs", file);
                Log.d("File share", "file share:" + file.getAbsolutePath() + " Uri = " + uri.toString());
                // A missing file ends the share here with nothing sent. The click still counts as
                // handled.
                if (!file.exists()) break;
                Log.d("Exec", "file exis");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.putExtra("android.intent.extra.TITLE", "Share file");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
                // content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setData(uri).setType("Application/*");
                // The chooser lets the user pick any app that accepts SEND, and its title names
                // the file.
                this.listener.adapter.getFragment().startActivity(Intent.createChooser(intent, "share file " + this.listener.fileInfo.fileName + " to "));
                break;
            }
            case R.id.open: {
                // requireContext throws IllegalStateException if the fragment is detached, while
                // the share branch's getContext would return null instead.
                Uri uri = FileProvider.getUriForFile(this.listener.adapter.getFragment().requireContext(), "vn.zalnorio.a1000subs", new File(this.listener.fileInfo.path));
                Intent intent = new Intent("android.intent.action.VIEW");
                // The type is the file's own, as the FileProvider gives it from the extension.
                intent.setDataAndType(uri, this.listener.adapter.getFragment().requireContext().getContentResolver().getType(uri));
                // 1073741825 is FLAG_ACTIVITY_NO_HISTORY (0x40000000) plus
                // FLAG_GRANT_READ_URI_PERMISSION (1).
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // With no app registered for this type, startActivity throws
                // ActivityNotFoundException, which is turned into a toast here.
                try {
                    this.listener.adapter.getFragment().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.listener.adapter.getFragment().getContext(), "There is no app installed to open this file.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.delete: {
                // The row is removed only once the file is really deleted. On failure the list is
                // left unchanged.
                if (new File(this.listener.fileInfo.path).delete()) {
                    this.listener.adapter.getFragment().files.remove(this.listener.position);
                    // notifyDataSetChanged must follow the removal so the ListView redraws without
                    // the deleted row.
                    this.listener.adapter.getFragment().fileListAdapter.notifyDataSetChanged();
                    Toast.makeText(this.listener.adapter.getFragment().getContext(), "Delete Done", Toast.LENGTH_SHORT).show();
                    handled = true;
                    return handled;
                }
                // This is the last case, so after the error toast control falls out of the switch
                // to the shared return.
                Toast.makeText(this.listener.adapter.getFragment().getContext(), "Delete error", Toast.LENGTH_SHORT).show();
            }
        }
        // Every path that does not throw reports the click as handled.
        handled = true;
        return handled;
    }
}

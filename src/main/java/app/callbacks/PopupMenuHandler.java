/*
 * Handles popup-menu choices for two kinds of rows, with mode deciding how the stored listener is
 * read. Mode 0 treats it as a click listener whose target is an offer view holder, and forwards
 * the chosen item to one of that holder's four buttons. Every other mode treats it as a download
 * listener and opens, shares or deletes the file at its item's path, through the fragment that
 * owns the adapter and a FileProvider URI. In mode 0 an unknown item id returns false, but in the
 * download modes it throws.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import app.downloads.DownloadClickListener;
import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.ui.my_download.MyDownloadFragment;

public final class PopupMenuHandler implements PopupMenu.OnMenuItemClickListener

{
    /**
     * Either an ActionClickListener2 or a DownloadClickListener, depending on mode; the casts
     * below throw ClassCastException if mode and listener type do not match.
     */
    public final View.OnClickListener listener;

    public final int mode;

    public PopupMenuHandler(View.OnClickListener listener, int mode)
    {

        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        switch (mode) {
            case 0:

                // Stays false for unknown ids, which tells the menu the click was not consumed.
                boolean handled = false;

                switch (item.getItemId()) {


                    // callOnClick runs the button's own click listener directly, so each menu item
                    // reuses whatever its button already does.
                    case R.id.skip:

                        ((OfferViewHolder)((ActionClickListener2)this.listener).target).skipButton.callOnClick();

                        handled = true;

                        break;

                    case R.id.third:

                        ((OfferViewHolder)((ActionClickListener2)this.listener).target).thirdButton.callOnClick();

                        handled = true;

                        break;

                    case R.id.second:

                        ((OfferViewHolder)((ActionClickListener2)this.listener).target).secondButton.callOnClick();

                        handled = true;

                        break;

                    case R.id.first:

                        ((OfferViewHolder)((ActionClickListener2)this.listener).target).firstButton.callOnClick();

                        handled = true;

                        break;
                    default:

                }

                return handled;

            case 1: //download

                // Mode 1 and the default branch handle the same three ids in the same way; only
                // the order of the cases differs.
                DownloadClickListener downloadListener = (DownloadClickListener)listener;

                switch (item.getItemId())
                {
                    default:

                        // Any item other than share, delete or open throws here instead of
                        // returning false.
                        throw new IllegalStateException("Unexpected value: " + item.getItemId());

                    case R.id.item_download_share:

                        File shareFile;

                        Uri shareUri;

                        shareFile = new File(downloadListener.item.path);

                        CampaignListAdapter shareAdapter = downloadListener.adapter;

                        // The authority string must match the FileProvider declared for the app,
                        // or getUriForFile throws IllegalArgumentException; the URI is built
                        // before the existence check, so this applies even to a missing file.
                        shareUri = FileProvider.getUriForFile(((MyDownloadFragment)shareAdapter.source).getContext(), "vn.zalnorio.a1000subs", shareFile);

                        Log.d("File share","file share:"+shareFile.getAbsolutePath()+" Uri = "+ shareUri.toString() );

                        // A missing file skips the share without a message, yet true is still
                        // returned, so the menu treats the item as handled.
                        if(shareFile.exists()) {
                            Log.d("Exec", "file exis");
                            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
                            // content URI without any access to the file path itself.
                            Intent shareIntent = new Intent("android.intent.action.SEND")
                                    .putExtra("android.intent.extra.STREAM", shareUri)
                                    .putExtra("android.intent.extra.TITLE", "Share file")
                                    .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    .setData(shareUri)
                                    .setType("Application/*");
                            ((MyDownloadFragment)shareAdapter.source)
                                    .startActivity( Intent.createChooser(shareIntent, "share file " + downloadListener.item.title + " to ") );
                        }

                        return true;

                    case R.id.item_download_delete:

                        File deleteFile;

                        CampaignListAdapter deleteAdapter;
                        deleteFile = new File( downloadListener.item.path );

                        deleteAdapter = downloadListener.adapter;

                        // The list entry is removed only after the file is really deleted.
                        // Position comes from the download listener and must still index the
                        // fragment's items, and notifyDataSetChanged redraws the whole list.
                        if( deleteFile.delete() )
                        {
                            ((MyDownloadFragment)deleteAdapter.source).items.remove( downloadListener.position );
                            ((MyDownloadFragment)deleteAdapter.source).adapter.notifyDataSetChanged();
                            Toast.makeText( ((MyDownloadFragment)deleteAdapter.source).getContext(), "Delete Done", Toast.LENGTH_SHORT ).show();
                        }

                        else Toast.makeText( ((MyDownloadFragment)deleteAdapter.source).getContext(), "Delete error", Toast.LENGTH_SHORT ).show();

                        return true;

                    case R.id.item_download_open:

                        File openFile = new File( downloadListener.item.path );

                        CampaignListAdapter openAdapter = downloadListener.adapter;

                        // requireContext throws if the fragment is detached, whereas getContext in
                        // the share branch returns null in that case.
                        Uri openUri = FileProvider.getUriForFile(((MyDownloadFragment)openAdapter.source).requireContext(), "vn.zalnorio.a1000subs", openFile);

                        Intent openIntent = new Intent("android.intent.action.VIEW");
                        // The MIME type comes from the content resolver for the provider URI, so
                        // the viewer app is chosen by file type.
                        openIntent.setDataAndType(openUri, ((MyDownloadFragment)openAdapter.source).requireContext().getContentResolver().getType(openUri));
                        // NO_HISTORY keeps the viewer out of the back stack once the user leaves
                        // it, and the read grant lets the viewer open the provider URI.
                        openIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            ((MyDownloadFragment)openAdapter.source).startActivity(openIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(((MyDownloadFragment)openAdapter.source).getContext(), "There is no app installed to open this file.", Toast.LENGTH_SHORT).show();
                        }

                        return true;
                }

            default:

                // Every mode other than 0 and 1 reaches this branch and treats the listener as a
                // download listener, exactly as mode 1 does.
                DownloadClickListener fileListener = (DownloadClickListener)listener;

                switch ( item.getItemId() )
                {
                    default:

                        throw new IllegalStateException("Unexpected value: " + item.getItemId());

                    case R.id.item_download_open:

                        File openFile = new File(fileListener.item.path);

                        CampaignListAdapter openAdapter = fileListener.adapter;

                        // As in mode 1, opening needs an attached fragment and an installed
                        // viewer; the catch turns a missing viewer into a toast.
                        Uri openUri = FileProvider.getUriForFile(((MyDownloadFragment)openAdapter.source).requireContext(), "vn.zalnorio.a1000subs", openFile);

                        Intent openIntent = new Intent("android.intent.action.VIEW");
                        openIntent.setDataAndType(openUri, ((MyDownloadFragment)openAdapter.source).requireContext().getContentResolver().getType(openUri));
                        openIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            ((MyDownloadFragment)openAdapter.source).startActivity(openIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(((MyDownloadFragment)openAdapter.source).getContext(), "There is no app installed to open this file.", Toast.LENGTH_SHORT).show();
                        }

                        return true;

                    case R.id.item_download_delete:

                        File deleteFile = new File( fileListener.item.path );

                        CampaignListAdapter deleteAdapter = fileListener.adapter;

                        // File.delete returns false for a missing file or one that cannot be
                        // removed; that shows the error toast and leaves the list untouched.
                        if ( deleteFile.delete() )
                        {
                            ((MyDownloadFragment)deleteAdapter.source).items.remove( fileListener.position );
                            ((MyDownloadFragment)deleteAdapter.source).adapter.notifyDataSetChanged();
                            Toast.makeText( ((MyDownloadFragment)deleteAdapter.source).getContext(), "Delete Done", Toast.LENGTH_SHORT).show();
                        }
                        else Toast.makeText( ((MyDownloadFragment)deleteAdapter.source).getContext(), "Delete error", Toast.LENGTH_SHORT).show();

                        return true;

                    case R.id.item_download_share:
                        File shareFile;

                        Uri shareUri;
                        shareFile = new File( fileListener.item.path );

                        CampaignListAdapter shareAdapter = fileListener.adapter;

                        // The URI is built and logged before the existence check, so it is logged
                        // even for a path that no longer exists.
                        shareUri = FileProvider.getUriForFile(((MyDownloadFragment)shareAdapter.source).getContext(), "vn.zalnorio.a1000subs", shareFile);

                        Log.d("File share","file share:"+shareFile.getAbsolutePath()+" Uri = "+ shareUri.toString() );

                        if(shareFile.exists()) {
                            Log.d("Exec", "file exis");
                            Intent shareIntent = new Intent("android.intent.action.SEND")
                                    .putExtra("android.intent.extra.STREAM", shareUri)
                                    .putExtra("android.intent.extra.TITLE", "Share file")
                                    .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    .setData(shareUri)
                                    .setType("Application/*");
                            ((MyDownloadFragment)shareAdapter.source)
                                    .startActivity( Intent.createChooser(shareIntent, "share file " + fileListener.item.title + " to ") );
                        }

                        return true;
                }
        }
    }
}

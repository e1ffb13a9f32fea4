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
    public final View.OnClickListener listener;

    public final int mode;

    public PopupMenuHandler(View.OnClickListener listener, int mode)
    {

        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem _item)
    {
        switch (mode) {
            case 0:

                boolean result99 = false;

                switch (_item.getItemId()) {


                    case R.id.skip:

                        ((OfferViewHolder)((ActionClickListener2)this.listener).target).skipButton.callOnClick();

                        result99 = true;

                        break;

                    case R.id.third:

                        ((OfferViewHolder)((ActionClickListener2)this.listener).target).thirdButton.callOnClick();

                        result99 = true;

                        break;

                    case R.id.second:

                        ((OfferViewHolder)((ActionClickListener2)this.listener).target).secondButton.callOnClick();

                        result99 = true;

                        break;

                    case R.id.first:

                        ((OfferViewHolder)((ActionClickListener2)this.listener).target).firstButton.callOnClick();

                        result99 = true;

                        break;
                    default:

                }

                return result99;

            case 1: //download

                DownloadClickListener listener3 = (DownloadClickListener)listener;

                switch (_item.getItemId())
                {
                    default:

                        throw new IllegalStateException("Unexpected value: " + _item.getItemId());

                    case R.id.item_download_share:

                        File file2132;

                        Uri uri1361;

                        file2132 = new File(listener3.item.path);

                        CampaignListAdapter item = listener3.adapter;

                        uri1361 = FileProvider.getUriForFile(((MyDownloadFragment)item.source).getContext(), "vn.zalnorio.a1000subs", file2132);

                        Log.d("File share","file share:"+file2132.getAbsolutePath()+" Uri = "+ uri1361.toString() );

                        if(file2132.exists()) {
                            Log.d("Exec", "file exis");
                            Intent intent7 = new Intent("android.intent.action.SEND")
                                    .putExtra("android.intent.extra.STREAM", uri1361)
                                    .putExtra("android.intent.extra.TITLE", "Share file")
                                    .setFlags(1)
                                    .setData(uri1361)
                                    .setType("Application/*");
                            ((MyDownloadFragment)item.source)
                                    .startActivity( Intent.createChooser(intent7, "share file " + listener3.item.title + " to ") );
                        }

                        return true;

                    case R.id.item_download_delete:

                        File file;

                        CampaignListAdapter item2;
                        file = new File( listener3.item.path );

                        item2 = listener3.adapter;

                        if( file.delete() )
                        {
                            ((MyDownloadFragment)item2.source).items.remove( listener3.position );
                            ((MyDownloadFragment)item2.source).adapter.notifyDataSetChanged();
                            Toast.makeText( ((MyDownloadFragment)item2.source).getContext(), "Delete Done", Toast.LENGTH_SHORT ).show();
                        }

                        else Toast.makeText( ((MyDownloadFragment)item2.source).getContext(), "Delete error", Toast.LENGTH_SHORT ).show();

                        return true;

                    case R.id.item_download_open:

                        File file8 = new File( listener3.item.path );

                        CampaignListAdapter item4 = listener3.adapter;

                        Uri uri136 = FileProvider.getUriForFile(((MyDownloadFragment)item4.source).requireContext(), "vn.zalnorio.a1000subs", file8);

                        Intent intent8 = new Intent("android.intent.action.VIEW");
                        intent8.setDataAndType(uri136, ((MyDownloadFragment)item4.source).requireContext().getContentResolver().getType(uri136));
                        intent8.setFlags(1073741825);
                        try {
                            ((MyDownloadFragment)item4.source).startActivity(intent8);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(((MyDownloadFragment)item4.source).getContext(), "There is no app installed to open this file.", Toast.LENGTH_SHORT).show();
                        }

                        return true;
                }

            default:

                DownloadClickListener listener2 = (DownloadClickListener)listener;

                switch ( _item.getItemId() )
                {
                    default:

                        throw new IllegalStateException("Unexpected value: " + _item.getItemId());

                    case R.id.item_download_open:

                        File file3 = new File(listener2.item.path);

                        CampaignListAdapter item1 = listener2.adapter;

                        Uri uri13 = FileProvider.getUriForFile(((MyDownloadFragment)item1.source).requireContext(), "vn.zalnorio.a1000subs", file3);

                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2.setDataAndType(uri13, ((MyDownloadFragment)item1.source).requireContext().getContentResolver().getType(uri13));
                        intent2.setFlags(1073741825);
                        try {
                            ((MyDownloadFragment)item1.source).startActivity(intent2);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(((MyDownloadFragment)item1.source).getContext(), "There is no app installed to open this file.", Toast.LENGTH_SHORT).show();
                        }

                        return true;

                    case R.id.item_download_delete:

                        File file2 = new File( listener2.item.path );

                        CampaignListAdapter item3 = listener2.adapter;

                        if ( file2.delete() )
                        {
                            ((MyDownloadFragment)item3.source).items.remove( listener2.position );
                            ((MyDownloadFragment)item3.source).adapter.notifyDataSetChanged();
                            Toast.makeText( ((MyDownloadFragment)item3.source).getContext(), "Delete Done", Toast.LENGTH_SHORT).show();
                        }
                        else Toast.makeText( ((MyDownloadFragment)item3.source).getContext(), "Delete error", Toast.LENGTH_SHORT).show();

                        return true;

                    case R.id.item_download_share:
                        File file3456;

                        Uri uri132;
                        file3456 = new File( listener2.item.path );

                        CampaignListAdapter item7 = listener2.adapter;

                        uri132 = FileProvider.getUriForFile(((MyDownloadFragment)item7.source).getContext(), "vn.zalnorio.a1000subs", file3456);

                        Log.d("File share","file share:"+file3456.getAbsolutePath()+" Uri = "+ uri132.toString() );

                        if(file3456.exists()) {
                            Log.d("Exec", "file exis");
                            Intent intent = new Intent("android.intent.action.SEND")
                                    .putExtra("android.intent.extra.STREAM", uri132)
                                    .putExtra("android.intent.extra.TITLE", "Share file")
                                    .setFlags(1)
                                    .setData(uri132)
                                    .setType("Application/*");
                            ((MyDownloadFragment)item7.source)
                                    .startActivity( Intent.createChooser(intent, "share file " + listener2.item.title + " to ") );
                        }

                        return true;
                }
        }
    }
}

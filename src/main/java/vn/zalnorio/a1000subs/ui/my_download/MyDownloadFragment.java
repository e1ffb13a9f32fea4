/*
 * Shows the files in the app's external Downloads folder as a list of cards. onCreateView scans
 * the folder on the calling thread, turns each entry into a DownloadedFileInfo with a date and a
 * size string, and stores them in files, which the inner adapter reads by position. The adapter
 * wires each row to listeners that reach back through getFragment to edit files and refresh
 * fileListAdapter, so both fields must be set before any row is tapped.
 */
package vn.zalnorio.a1000subs.ui.my_download;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.CampaignListAdapter;
import app.downloads.DownloadItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.R;

public class MyDownloadFragment extends Fragment
{

  /**
   * Backs fileListAdapter row for row. The menu listeners remove entries from it by row index after a
   * successful delete.
   */
  public ArrayList<DownloadedFileInfo> files;
    public FileListAdapter fileListAdapter;
    // The names the 001 callers use (CampaignListAdapter mode 2, PopupMenuHandler)
    public ArrayList<DownloadItem> items;
    public CampaignListAdapter adapter;
  /**
   * Builds the view and fills files in one pass; the cast in the first statement requires the host
   * activity to be Main_Activity, otherwise it throws ClassCastException.
   */
  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {

      ((Main_Activity)getActivity()).setHeaderText("My download");
    MyDownloadViewModel viewModel =
        new ViewModelProvider(this).get(MyDownloadViewModel.class);
      View root = inflater.inflate(R.layout.fragment_my_download, container, false);

      files = new ArrayList<>();
      ListView fileList = root.findViewById(R.id.listdownload);

      fileListAdapter = new FileListAdapter();
      fileList.setAdapter(fileListAdapter);
      //loading
      ProgressDialog loadingDialog = new ProgressDialog(getContext()) ;
      // The folder scan below runs between show and dismiss on the same thread.
      loadingDialog.setMessage("loading");
      loadingDialog.show();

      files.clear();
      // App-specific external Downloads directory; its contents are removed when the app is
      // uninstalled.
      File path = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
      Log.d("Files", "Path: " + path.getAbsolutePath());
      // listFiles returns null on an I/O error or when path is not a directory, which leaves the
      // list empty; subdirectories are listed along with files.
      File[] directoryFiles = path.listFiles();
      if(directoryFiles != null) {
          Log.d("Files", "Size: " + directoryFiles.length);

          for (File file : directoryFiles) {
              // The text says Created, but the time is the last-modified stamp, printed in 12-hour
              // form with an AM/PM marker.
              Date lastModDate = new Date(file.lastModified());
              String createdText =  "Created " + DateFormat.format("yyyy-MM-dd hh:mm:ss a", lastModDate);

              double bytes = file.length();
              double kilobytes = (bytes / 1024);
              double megabytes = (kilobytes / 1024);

              String  size ;
              // Thresholds are strict: exactly 1024 bytes prints 1024.0Bytes and exactly 1048576
              // prints 1024.0KB, while 1536 gives 1.5KB and 5242880 gives 5.0Mb; String.format
              // uses the default locale, so the decimal mark may be a comma.
              if (bytes > 1024 * 1024) {
                  size =  String.format("%.1fMb", megabytes);
              } else if (bytes > 1024) {
                  size = String.format("%.1fKB", kilobytes);
              } else {
                  size = String.format("%.1fBytes", bytes);
              }
              // Add the file to the download list
              Log.d("Files", "FileName:" + file.getName());
              DownloadedFileInfo info = new DownloadedFileInfo(file.getName(), createdText, size, file.getAbsolutePath());
              files.add(info);
          }

      }
      loadingDialog.dismiss();
      // Refreshes the list once after the whole scan rather than once per file.
      fileListAdapter.notifyDataSetChanged();

      // getCount is files.size(), so this shows for an empty or unreadable folder.
      if(fileListAdapter.getCount() == 0)
          Toast.makeText(getContext(), "No data", Toast.LENGTH_SHORT).show();

      return root;
  }

    /**
     * Rows come straight from files by position; getItem returns null and getItemId returns 0, so
     * entries cannot be looked up through them.
     */
    public final class FileListAdapter extends BaseAdapter {

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater is fetched on the first call and kept by the fragment for later rows.
            LayoutInflater layoutInflater = getLayoutInflater();

            // A fresh row is inflated on every call and convertView is ignored, so each call also
            // builds new listeners bound to the current position.
            View row = layoutInflater.inflate(R.layout.file_item, null);
            TextView fileName = row.findViewById(R.id.subjectlineTitle);
            TextView created = row.findViewById(R.id.subjectlineDate);
            TextView size = row.findViewById(R.id.subjectlineSize);
            CardView card = row.findViewById(R.id.file_item);
            final Button button = row.findViewById(R.id.header_item_menu);

            final DownloadedFileInfo fileInfo = files.get(position);


            fileName.setText(fileInfo.fileName);
            created.setText(fileInfo.created);
            size.setText(fileInfo.size);


            // The menu button and the card get separate listeners, both given the same button as
            // popup anchor and the row's position at bind time.
            button.setOnClickListener(new FileButtonClickListener(this, button, fileInfo, position));

            card.setOnClickListener(new FileCardClickListener(this, button, fileInfo, position));
            return row;

        }

        @Override
        public final int getCount()
        {
            // After a delete removes an entry, this count shrinks and the redraw drops one row.
            return files.size();
        }

        @Override
        public final Object getItem(int position)
        {
            return null;
        }

        @Override
        public final long getItemId(int position)
        {
            return 0;
        }

        // Lets the click listeners reach the fragment that owns this adapter.
        public MyDownloadFragment getFragment()
        {
            return MyDownloadFragment.this;
        }
    }

}

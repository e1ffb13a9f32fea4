package vn.zalnorio.a1000subs.ui.my_download;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Z_2;

import app.callbacks.CampaignListAdapter;

import models.ModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import downloads.DownloadItem;
import downloads.DownloadViewModel;

import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.R;

/**
 * Lists the files in this app's external Downloads folder, showing each file's date and size.
 */
public class MyDownloadFragment extends Fragment {
    public ArrayList<DownloadItem> accounts;
    public CampaignListAdapter downloadListAdapter;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        ((Main_Activity) getActivity()).showUserName("My download");

        ModelProvider vm = new ModelProvider((Z_2) this);
        DownloadViewModel downloadViewModel = vm.get(DownloadViewModel.class);

        View view = inflater.inflate(R.layout.fragment_my_download, container, false);
        accounts = new ArrayList<DownloadItem>();

        ListView userList = view.findViewById(R.id.listdownload);
        downloadListAdapter = new CampaignListAdapter(this, 2);
        userList.setAdapter(downloadListAdapter);

        //loading
        Context context = getContext();
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("loading");
        progressDialog.show();

        accounts.clear();

        File filespath = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        Log.d("Files", "Path: " + filespath.getAbsolutePath());
        // listFiles returns null on an I/O error or when the path is not a directory. In that case
        // no items are added.
        File[] files = filespath.listFiles();
          {
            if (  files != null  ) {
                Log.d("Files", "Size: " + files.length);
                for (File file : files) {

                    long lastModified = file.lastModified();

                    // "hh" together with "a" gives a 12-hour clock, for example "Created
                    // 2020-01-31 03:05:09 PM".
                    String modifyDate =
                            "Created " +
                                    DateFormat.format("yyyy-MM-dd hh:mm:ss a", new Date(lastModified));
                    double bytes = file.length();
                    double kilobytes = (bytes / 1024);
                    double megabytes = (kilobytes / 1024);
                    String fileSize;
                    // Both thresholds are strict. 1,024 bytes shows "1024.0Bytes", 1,048,576 bytes
                    // shows "1024.0KB", and 3,145,728 bytes shows "3.0Mb". The decimal separator
                    // follows the default locale.
                    if (bytes > 1024 * 1024) {
                        fileSize = String.format("%.1fMb", megabytes);
                    } else if (bytes > 1024) {
                        fileSize = String.format("%.1fKB", kilobytes);
                    } else {
                        fileSize = String.format("%.1fBytes", bytes);
                    }

                    // Add the file to the download list
                    Log.d("Files", "FileName:" + file.getName());
                    String name = file.getName();
                    String path = file.getAbsolutePath();
                    DownloadItem item = new DownloadItem();
                    item.name = name;
                    item.modifyDate = modifyDate;
                    item.fileSize = fileSize;
                    item.path = path;
                    accounts.add(item);

                }
            }
        }
        // The folder is read synchronously, so the dialog is shown and dismissed within this same
        // call.
        progressDialog.dismiss();

        downloadListAdapter.notifyDataSetChanged();
        // The toast is shown each time the view is created and the adapter reports no rows.
        if(downloadListAdapter.getCount() == 0){
          Toast.makeText(this.getContext(),"No data",Toast.LENGTH_SHORT).show();
        }
        return view;
    }

}

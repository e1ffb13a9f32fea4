/*
 * Builds the home screen. It shows a list of files read from the 1000SUBS folder of Firebase
 * Storage, a search field, a bottom navigation bar with a nested SubMainHomeFragment, and a button
 * that posts a notification. onCreateView wires all of this and starts the storage listing. Each
 * file's metadata arrives on its own, becomes a FileItem appended to items, and StorageFileAdapter
 * redraws from that shared list. Rows fetch date and size lazily and write them back into the same
 * FileItem. The download receiver and the double-press back handler live only as long as the view,
 * and onDestroyView unregisters the receiver.
 */
package vn.zalnorio.a1000subs.ui.home;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import app.dispatch.ActionDispatcher;

import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.Main_DetailActivity;
import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.ui.submain_home.SubMainHomeFragment;
import vn.zalnorio.a1000subs.FileItem;
import vn.zalnorio.a1000subs.ui.home.EnterKeyListener;
import vn.zalnorio.a1000subs.zMainActivity;

public class HomeFragment extends Fragment {
    public static final int DEFAULT_FLAGS = 0;

    public Button searchBtn;
    public EditText textSearch;
    /**
     * Set by the first back press and cleared by a timer 2000 ms later. While it is true, the next
     * back press finishes the activity.
     */
    public Boolean exitArmed = false;
    /**
     * Overwritten in onCreateView with the signed-in user's address before it is passed to
     * SubMainHomeFragment.
     */
    public String email="emailaddress.test";
    /**
     * Shared by the storage callbacks, which append to it, and by the adapter, which reads it by
     * position. onCreateView rebuilds it empty each time the view is created.
     */
    public ArrayList<FileItem> items;
    public ListView userList;

    /**
     * Fires for any DOWNLOAD_COMPLETE broadcast, not only downloads started here. -1 is the
     * fallback when the id extra is absent, so only broadcasts that carry an id show the toast.
     */
    public BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            long downloadId = intent.getLongExtra("extra_download_id", -1L);
            if (-1L != downloadId) {
                Toast.makeText(HomeFragment.this.getContext(), "Download finish.", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        items = new ArrayList();
        // This callback will only be called while the view is at least Started.
        // Bound to the view lifecycle owner, so the callback is removed when this fragment's view
        // is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (exitArmed) {
                    getActivity().finish();
                } else {
                    Toast.makeText(getContext(), "Press back again to exit.", Toast.LENGTH_SHORT).show();
                    exitArmed = true;
                    // The Timer runs the reset on its own background thread. So a press at t=0
                    // arms the exit, and a second press before t=2000 ms finishes the activity;
                    // after that the next press only shows the toast again.
                    Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            exitArmed = false;
                        }
                    };
                    timer.schedule(task, 2000);
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

        // Listen for finished downloads
        // The receiver is registered here and unregistered in onDestroyView, so the pair stays
        // balanced per view. Unregistering a receiver that was never registered throws.
        getActivity().registerReceiver(this.onDownloadComplete,
                new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));

        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = auth.getCurrentUser();
        // Throws NullPointerException when no Firebase user is signed in, so this screen must only
        // be reached after sign-in.
        Objects.requireNonNull(currentUser);
        email = currentUser.getEmail();

        searchBtn = view.findViewById(R.id.search_icon_btn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(getContext(), searchBtn);
                popupMenu.show();
            }
        });

        textSearch = view.findViewById(R.id.search_edit_text);
        ProgressBar progressBar = view.findViewById(R.id.loading_search);
        progressBar.setVisibility(View.GONE);
//Set keyboard Enter
        textSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Enter key-downs sent to the search field are consumed by EnterKeyListener, so they add
        // no newline and trigger nothing else.
        textSearch.setOnKeyListener(new EnterKeyListener());

        final FirebaseFirestore db = FirebaseFirestore.getInstance();

        userList = view.findViewById(R.id.listview);
        HomeFragment.StorageFileAdapter userListAdapter = new HomeFragment.StorageFileAdapter();
        // The adapter is attached before the listing starts, so every later notifyDataSetChanged
        // redraws a list that is already on screen.
        userList.setAdapter(userListAdapter);
        // The shop's files: each entry carries what Main_DetailActivity shows and opens
        FirebaseStorage.getInstance().getReference().child("1000SUBS").listAll().addOnSuccessListener(new OnSuccessListener<ListResult>() {
            @Override
            public void onSuccess(ListResult result) {
                // One metadata request is made per file, and the callbacks complete in any order.
                // items therefore ends up in completion order, not listing order.
                for (StorageReference file : result.getItems()) {
                    file.getMetadata().addOnSuccessListener(new OnSuccessListener<StorageMetadata>() {
                        @Override
                        public void onSuccess(StorageMetadata metadata) {
                            FileItem item = new FileItem();
                            item.filePath = metadata.getPath();
                            item.title = metadata.getName();
                            // lastIndexOf returns -1 when there is no dot, which makes the start
                            // index 0. So "clip.mp4" gives "mp4", while "README" gives the whole
                            // name.
                            item.extension = item.title.substring(item.title.lastIndexOf('.') + 1);
                            // "hh" with "a" gives 12-hour time with an AM/PM marker, e.g.
                            // "2024-01-05 03:07:09 PM".
                            item.time = DateFormat.format("yyyy-MM-dd hh:mm:ss a", metadata.getCreationTimeMillis()).toString();
                            // Falls back to an empty string when the file has no linkYoutube
                            // custom metadata, so the field is never null.
                            item.linkYoutube = Objects.toString(metadata.getCustomMetadata("linkYoutube"), "");
                            items.add(item);
                            // Redraws once per file as each callback lands, rather than once after
                            // the whole listing.
                            userListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        // No item selected yet
        int[] selectedItemId = {-1};

        BottomNavigationView navView = view.findViewById(R.id.nav_home_view);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Must run after the email lookup above, so the child fragment gets the signed-in address
        // instead of the field's initial value.
        ft.replace(R.id.submain_container_home, new SubMainHomeFragment(email));
        ft.commit();
        // The dispatcher gets this fragment and the one-element selectedItemId array. Because it
        // is an array, code holding the reference can update the selection in place.
        navView.setOnNavigationItemSelectedListener(new ActionDispatcher(12, this, selectedItemId));
        navView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Set after the listener is installed, so this initial selection is delivered to the
        // dispatcher.
        navView.setSelectedItemId(R.id.navigation_campaign);

        FloatingActionButton fab = view.findViewById(R.id.c_submain_fab_menu);
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The cast throws ClassCastException if this fragment is hosted by any activity
                // other than Main_Activity.
                Main_Activity activity = (Main_Activity) getActivity();
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(activity, "channel1")
                        .setSmallIcon(R.drawable.ic_dashboard_black_24dp)
                        .setContentTitle("abc")
                        .setContentText("123")
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_m_search))
                        .setAutoCancel(true);
                Notification notification = notificationBuilder.build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // Tapping opens zMainActivity. FLAG_UPDATE_CURRENT reuses a matching existing
                // PendingIntent with request code 0 and updates its extras.
                notification.contentIntent = PendingIntent.getActivity(activity, 0,  new Intent(activity, zMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationManagerCompat notificationManagerCompat = activity.notifCompat;
                // A fixed id of 1 means each tap replaces the previous notification instead of
                // stacking a new one.
                notificationManagerCompat.notify(1, notification);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(onDownloadComplete);
    }

    /**
     * Reads fields set in onCreateView, so it may only be called after the view has been created.
     */
    public void disableViews() {
        userList.setVisibility(View.GONE);
        textSearch.setVisibility(View.GONE);
        searchBtn.setVisibility(View.GONE);
    }

    /**
     * Adapter over items. Each row shows the pair's first and second strings, and tapping it
     * opens Main_DetailActivity.
     */
    public final class StorageFileAdapter extends BaseAdapter {

        /**
         * Row count follows items directly. getItem and getItemId carry no data because getView
         * reads items by position itself.
         */
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View view, ViewGroup parent) {
            Handler mainHandler = new Handler();
            LayoutInflater inflater = HomeFragment.this.getLayoutInflater();
            // A new row is inflated on every call and the recycled view is not reused. With a null
            // parent, layout parameters from the root of item_browse_home are not applied.
            View v = inflater.inflate(R.layout.item_browse_home, null);
            TextView fileNameText = v.findViewById(R.id.filename);
            ImageView imageView = v.findViewById(R.id.icon);
            fileNameText.setText(null);
            CardView card = v.findViewById(R.id.go_detail);
            card.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(HomeFragment.this.getActivity(), Main_DetailActivity.class);
                    // The item is looked up when the card is tapped, not when the row is built, so
                    // it reflects items as it is at that moment.
                    FileItem item = HomeFragment.this.items.get(position);
                    Bundle bundle = new Bundle();
                    // Detail screens read the FileItem under key "1". putSerializable requires
                    // FileItem to be Serializable.
                    bundle.putSerializable("1", item);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            TextView filePathText = v.findViewById(R.id.file_path);
            filePathText.setText(null);

            TextView dateText = v.findViewById(R.id.textView9);
            TextView fileSizeText = v.findViewById(R.id.textView10);
            TextView txtSessionId = v.findViewById(R.id.textView11);
            // Shows cached date and size text from an earlier fetch, if any, before deciding
            // whether to fetch again.
            dateText.setText(HomeFragment.this.items.get(position).dateText);
            fileSizeText.setText(HomeFragment.this.items.get(position).sizeText);
            txtSessionId.setText(null);

            // Metadata is only fetched once; the results are cached back into the item
            if (dateText.getText() == "")
            {
                // Uses the same 1000SUBS folder as the listing, keyed by the file's name.
                StorageReference fileRef = FirebaseStorage.getInstance().getReference()
                        .child("1000SUBS/" + HomeFragment.this.items.get(position).title);

                fileRef.getMetadata().addOnSuccessListener(new OnSuccessListener<StorageMetadata>() {
                    @Override
                    public void onSuccess(StorageMetadata result) {
                        dateText.setText(DateFormat.format("yyyy-MM-dd hh:mm:ss a", result.getCreationTimeMillis()));

                        long bytes = result.getSizeBytes();
                        double kb = bytes / 1024.0;
                        double mb = kb / 1024.0;
                        // Unit choice: 512 bytes gives "512.0 Bytes", 1536 gives kb=1.5 and "1.5
                        // KB", and 3145728 gives mb=3.0 and "3.0 MB". String.format uses the
                        // default locale, so the decimal separator can differ.
                        fileSizeText.setText(
                                (bytes < 1024L ? String.format("%.1f Bytes", (double) bytes) :
                                        (kb < 1024.0 ? String.format("%.1f KB", kb) : String.format("%.1f MB", mb))));

                        // items may have shrunk before the metadata arrives, so a stale position
                        // is caught and logged instead of crashing.
                        try {
                            // Caches the formatted text in the item so later getView calls for
                            // this position show it immediately.
                            HomeFragment.this.items.get(position).dateText = dateText.getText().toString();
                            HomeFragment.this.items.get(position).sizeText = fileSizeText.getText().toString();
                        } catch (IndexOutOfBoundsException e) {
                            Log.e("Debugx", Objects.requireNonNull(e.getMessage()));
                        }
                    }
                });
            }

            return v;
        }
    }
}

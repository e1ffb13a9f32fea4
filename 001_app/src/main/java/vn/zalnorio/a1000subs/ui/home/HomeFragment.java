package vn.zalnorio.a1000subs.ui.home;

import receivers.DownloadReceiver;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.S_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callbacks.CampaignListAdapter;

import app.dispatch.ActionDispatcher;

import actions.ClickListener;
import vn.zalnorio.a1000subs.ui.home.EnterKeyListener;

import java.util.ArrayList;
import java.util.Objects;

import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.ui.submain_home.SubMainHomeFragment;

public class HomeFragment extends Fragment {
    public String email="emailaddress.test";
    public EditText textSearch;
    public ListView userList;
    public Button searchBtn;
    public Boolean bool = false;
    public ArrayList userlist;

    public final DownloadReceiver onDownloadComplete = new DownloadReceiver(this,4);

    /**
     * Hides the search list, field and button. All three are assigned in onCreateView, so calling
     * this before the view exists throws NullPointerException.
     */
    public void disableViews() {
        userList.setVisibility(View.GONE);
        textSearch.setVisibility(View.GONE);
        searchBtn.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        userlist = new ArrayList<>();
        // This callback will only be called while the view is at least Started.
        final S_2 callback = new S_2(this);
        // Bound to the view lifecycle owner, so the callback is removed when this fragment's view
        // is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

        // Listen for finished downloads
        getActivity().registerReceiver(this.onDownloadComplete, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));

        // requireNonNull throws if no Firebase user is signed in, so this screen can only be shown
        // after sign-in. The email is then handed to the home sub-fragment below.
        email = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();

        searchBtn = view.findViewById(R.id.search_icon_btn);
        searchBtn.setOnClickListener(new ClickListener(this, 0));

        textSearch = view.findViewById(R.id.search_edit_text);
        ProgressBar progressBar = view.findViewById(R.id.loading_search);
        progressBar.setVisibility(View.GONE);
//Set keyboard Enter
        textSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        textSearch.setOnKeyListener(new EnterKeyListener());
        final FirebaseFirestore db = FirebaseFirestore.getInstance();

        userList = view.findViewById(R.id.listview);

        CampaignListAdapter userListAdapter = new CampaignListAdapter(this,1);
        userList.setAdapter(userListAdapter);

        // No item selected yet
        int[] selectedItemId = {-1};

        BottomNavigationView navView = view.findViewById(R.id.nav_home_view);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.submain_container_home, new SubMainHomeFragment(this.email)).commit();
        // The one-element array gives the dispatcher a value it can change; -1 means no item has
        // been chosen yet.
        navView.setOnNavigationItemSelectedListener(new ActionDispatcher(12, this, selectedItemId));
        navView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Selecting the tab in code goes through the listener installed above, so that listener
        // must be set before this call.
        navView.setSelectedItemId(R.id.navigation_campaign);

        FloatingActionButton fab = view.findViewById(R.id.c_submain_fab_menu);
        fab.setOnClickListener(new ClickListener(this,1));
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This must stay paired with the registerReceiver call in onCreateView. Unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(onDownloadComplete);
    }
}

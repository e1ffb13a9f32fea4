package vn.zalnorio.a1000subs.ui.submain_campaign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.k_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import app.callbacks.CampaignListAdapter;

import app.callbacks.SnapshotListener;

import java.util.ArrayList;

import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.R;

/**
 * Campaign list for a single email address, kept current by a live Firestore query.
 */
public class SubMainCampaignFragment extends Fragment {
    public final String email;
    public ArrayList accounts;
    public CampaignListAdapter userListAdapter;
    public View loadingView;
    public CollectionReference orderCollection;
    public Animation animation;

    public SubMainCampaignFragment(String email) {
        this.email = email;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        ((Main_Activity) getActivity()).showUserName("Campaign");
        View view = inflater.inflate(R.layout.fragment_submain_campaign, container, false);
        FloatingActionButton fab = view.findViewById(R.id.c_submain_fab);
        fab.setOnClickListener(new k_2(this,15));

        final FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Firestore collection and field names are case-sensitive and must match the stored data
        // exactly.
        orderCollection = db.collection("1000SUBS_ORDER");
        accounts = new ArrayList<>();

        ListView userList = view.findViewById(R.id.listview_campaign);
        userListAdapter = new CampaignListAdapter(this, 3);
        userList.setAdapter(userListAdapter);

        loadingView = view.findViewById(R.id.loading);
        // The query below combines equality filters with two sort fields, which needs a composite
        // index on EMAIL, ONLY_VIEW, ORDER_ACTIVED_AT and TIME. Without that index, the listener
        // receives an error. Results are ordered by newest activation first, ties are broken by
        // TIME, and at most 50 are returned.
        accounts.clear();

        //Show order for activate only

        this.orderCollection.whereEqualTo("EMAIL", this.email).whereEqualTo("ONLY_VIEW", false)
                .orderBy("ORDER_ACTIVED_AT", Query.Direction.DESCENDING).orderBy("TIME", Query.Direction.DESCENDING).limit(50)
                .addSnapshotListener(new SnapshotListener(this,6));

        return view;
    }


}

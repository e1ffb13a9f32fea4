/*
 * Runs the "Get Coins" screen: it inflates the layout, wires four coin buttons and a watch-ad
 * button to listeners, opens a Play Billing connection and fills a list view through an adapter.
 * The billing client built in onCreateView is shared by onPurchasesUpdated, setFeeLevel and
 * onDestroyView, so setFeeLevel must run only after onCreateView. setFeeLevel records a coin
 * amount and label for a fee id, then queries SKU details and passes the fee on to an
 * ActionDispatcher. Completed purchases come back through onPurchasesUpdated, which consumes each
 * one.
 */
package vn.zalnorio.a1000subs.ui.submain_getmoney;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import com.android.billingclient.api.ConsumeParams;

import vn.zalnorio.a1000subs.AdInitListener;
import app.callbacks.CampaignListAdapter;
import app.callbacks.FocusChangeListener;
import app.coins.ui.BillingCallbacks;
import app.coins.ui.CoinsClickListener;
import app.coins.ui.GalleryViewModel;
import app.coins.ui.WatchAdClickListener;
import app.dispatch.ActionDispatcher;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.R;

/**
 * Acts as the purchase listener of its own billing client, so purchase results from that client
 * arrive in onPurchasesUpdated.
 */
public class SubMainGetMoneyFragment extends Fragment implements PurchasesUpdatedListener {
    public FloatingActionButton fab2;
    public String email = "";
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public View rootView;


    public BillingClient billingClient;


    // PurchasesUpdatedListener
    @Override
    public final void onPurchasesUpdated(
            BillingResult billingResult,
            List<Purchase> purchases
    ) {
        // A null purchase list is only logged, and nothing is consumed.
        if (purchases == null) {
            Log.d("PurchaseInApp", "onPurchasesUpdated");

        } else if (billingResult.getResponseCode() == 0 && !purchases.isEmpty()) {
            // Only response code 0 (OK) with a non-empty list reaches this loop, and each purchase
            // in it is consumed.
            for (Purchase purchase : purchases) {

                String token = purchase.getPurchaseToken();
                // A null token throws here and ends the loop, so any later purchases in the same
                // list are not consumed.
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ConsumeParams.Builder params = ConsumeParams.newBuilder();
                params.setPurchaseToken(token);
                BillingClient billingClient = this.billingClient;
                // The consume result is handled by a BillingCallbacks object that holds this
                // fragment.
                billingClient.consumeAsync(params.build(), new BillingCallbacks(this));
            }
        }
    }


    // Variables
    public Boolean rewardEnabled = true;
    public FirebaseFirestore firestore;

    public CampaignListAdapter adapter;

    /**
     * Stays 0 until setFeeLevel matches one of its four fee ids.
     */
    public int coinAmount2;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((Main_Activity) getActivity()).setScreenTitle("Get Coins");
        GalleryViewModel viewModel =
                new ViewModelProvider(this).get(GalleryViewModel.class);
        View root = inflater.inflate(R.layout.fragment_submain_get_money, container, false);

        fab2 = root.findViewById(R.id.fab2);
        AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        // Billing client setup; a context is required
        FragmentActivity activity = getActivity();
        BillingClient.Builder config = BillingClient.newBuilder(activity).enablePendingPurchases();
        // The fragment must be attached to an activity here, otherwise this throws.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Registers this fragment as the listener, which routes purchase updates to
        // onPurchasesUpdated.
        billingClient = config.setListener(this).build();
        // The connection result goes to a BillingCallbacks object holding this fragment.
        billingClient.startConnection(new BillingCallbacks(SubMainGetMoneyFragment.this));

        // Needs a signed-in Firebase user, because getCurrentUser returns null when nobody is
        // signed in.
        email = FirebaseAuth.getInstance().getCurrentUser().getEmail();

        firestore = FirebaseFirestore.getInstance();

        firstButton = root.findViewById(R.id.firstButton);
        // The index passed to each CoinsClickListener tells the buttons apart: 0, 1 and 2 here,
        // and 3 for fab2 below.
        firstButton.setOnClickListener(new CoinsClickListener(this, 0));


        secondButton = root.findViewById(R.id.secondButton);
        secondButton.setOnClickListener(new CoinsClickListener(this, 1));
        thirdButton = root.findViewById(R.id.thirdButton);
        thirdButton.setOnClickListener(new CoinsClickListener(this, 2));

        Button watchAdButton = root.findViewById(R.id.button);
        watchAdButton.setOnClickListener(new WatchAdClickListener(this));



        rootView = root.findViewById(R.id.rootView);


        fab2.setOnClickListener(new CoinsClickListener(this, 3));

        firestore.collection("1000SUBS_SUBS_TO");

        // Created empty before the adapter is built with this fragment.
        serverList = new ArrayList<>();
        ListView listview = root.findViewById(R.id.listview);
        adapter = new CampaignListAdapter(this, 4);
        listview.setAdapter(adapter);

        listview.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        adapter.notifyDataSetChanged();

        new ArrayList<>();
        new ArrayList<>();
         MobileAds.initialize(this.getActivity(),new AdInitListener());

        return root;
    }

    /**
     * Maps a fee id to an amount and label, for example "fee_level_5" gives 5000 and "+5000
     * COINS". Ids with no case, such as "fee_level_2", leave the previous coinAmount2 and
     * coinLabel in place.
     */
    public final void setFeeLevel(String fee) {
        fab2.setImageResource(R.drawable.add_coins);
        // Resets rewardEnabled to true on every call, before the query is sent.
        rewardEnabled = true;

        switch (fee) {


            case "fee_level_10": {
                coinAmount2 = 10000;
                coinLabel = "+10.000 COINS";


                break;
            }

            case "fee_level_5": {
                coinAmount2 = 5000;
                coinLabel = "+5000 COINS";


                break;
            }

            case "fee_level_50": {
                coinAmount2 = 50000;
                coinLabel = "+50.000 COINS";

                break;
            }

            case "fee_level_1": {
                coinAmount2 = 1000;
                coinLabel = "+1000 COINS";

                break;
            }


        }

        // The query always asks for all eight SKU ids, whichever fee was passed.
        ArrayList<String> items = new ArrayList<>();
        items.add("fee_level_1");
        items.add("fee_level_2");
        items.add("fee_level_3");
        items.add("fee_level_4");
        items.add("fee_level_5");
        items.add("fee_level_6");
        items.add("fee_level_10");
        items.add("fee_level_50");

        ArrayList<String> list = new ArrayList<String>(items);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // "inapp" marks one-time products, and consuming them in onPurchasesUpdated lets them be
        // bought again.
        params.setType("inapp");
        params.setSkusList(list);


        // The SKU details, together with the fee and this fragment, go to an ActionDispatcher
        // created with code 26.
        billingClient.querySkuDetailsAsync(params.build(), new ActionDispatcher(26, this,fee));
    }

    // The client built by onCreateView is disconnected with its view.
    @Override
    public final void onDestroyView() {
        // onCreateView builds a new client each time the view is created again.
        billingClient.endConnection();
        super.onDestroyView();
    }


    public ArrayList<String> serverList;

    /**
     * Empty until setFeeLevel matches a fee id.
     */
    public String coinLabel = "";

    public int pendingCounter = 0;


    public ProgressDialog progressDialog;


}

package vn.zalnorio.a1000subs.ui.submain_home;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.ParseException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import playservices.PlayServicesCheckListener;

import app.callbacks.ImageLoadTask;
import app.callbacks.TaskSuccessHandler;
import app.subscription.HomeClickListener;
import app.subscription.SubscriptionQueryListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.R;

public class SubMainHomeFragment extends Fragment implements
        PlayServicesCheckListener {
    public ImageView thumbnail, badIcon;
    public TextView urlText, statusText2, titleText, viewCountText, datetimeText, poByText, emptyText;
    public CollectionReference orderCollection, subsCollection;
    public ProgressDialog progressDialog;
    public String youtubeId2 = "", channelId2 = "", videoTitle2 = "", orderId = "", email = "";
   public String orderDate ;
   public String orderTime;
   public DocumentSnapshot currentOrder;
   public String statusSummary = "";
   public String poEmail = "";
   public QuerySnapshot lastQuery = null;
   public Button nextButton;
   public Button refreshButton;
   public FirebaseFirestore firestore;

    public static void logDebug(String message) {
        Log.e("DEBUG", message);
    }

    @Override
    public final void checkPlayServices() {
        // With Play Services available this fails with a NullPointerException
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(super.getActivity()) == 0) {
            throw null;
        }
        Log.e("API", "! isGooglePlayServicesAvailable()");

        // Only an error the user can resolve shows the update dialog; any other code is just
        // logged above.
        GoogleApiAvailability gapi = GoogleApiAvailability.getInstance();
        int result = gapi.isGooglePlayServicesAvailable(super.getActivity());
        if (gapi.isUserResolvableError(result)) {
            // ask to update GMS
            Dialog dlg = gapi.getErrorDialog(super.getActivity(), result, 1002);
            dlg.show();
        }

    }

    @Override
    public final void onDataLoaded() {
    }


    /**
     * Request 1234 advances to the next order. Request 11 with data copies "confirmed" (false if
     * absent) into the activity and replays the next button.
     */
    @Override public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
    {
        if (requestCode == 0x4d2) // 1234
        {
            emptyText.setVisibility(View.VISIBLE);
            showNextOrder(true);
        }
        if (requestCode == 11 && intent != null) {
            ((Main_Activity)(getActivity())).confirmed = intent.getBooleanExtra("confirmed", false);
            nextButton.callOnClick();
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }


    public SubMainHomeFragment(String userEmail2) {
        this.userEmail = userEmail2;
    }

    public final String userEmail;

    /**
     * Each call collects into a new list, so results from earlier loads never mix in. Only orders
     * for this user with ONLY_VIEW false are fetched.
     */
    public final void loadSubs() {
        logDebug("Load data SUBS...");

        if (((Main_Activity)getActivity()).detailMode == true)
        Toast.makeText(getContext(), "Fetching data......", Toast.LENGTH_SHORT).show();

        ArrayList<DocumentSnapshot> serverList = new ArrayList<>();
        subsCollection.whereEqualTo("MYEMAIL", userEmail).whereEqualTo("ONLY_VIEW", false).get()
                .addOnCompleteListener(new SubscriptionQueryListener(this, serverList));
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ((Main_Activity)(getActivity())).setScreenTitle("1000Subs");

        View root = inflater.inflate(R.layout.fragment_submain_home, container, false);

        datetimeText = (TextView) root.findViewById(R.id.datetime);
        AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        urlText = (TextView) root.findViewById(R.id.url_text);
        urlText.setText("");
        statusText2 = (TextView) root.findViewById(R.id.status2);
        statusText2.setText("PO status");
        poByText = (TextView) root.findViewById(R.id.poBy);
        poByText.setText("PO by email");
        emptyText = (TextView) root.findViewById(R.id.empty);

        Button smsButton = (Button) root.findViewById(R.id.sms_button);
        smsButton.setOnClickListener(new HomeClickListener(this, 0));
        nextButton = (Button) root.findViewById(R.id.close_button);
        nextButton.setOnClickListener(new HomeClickListener(this, 1));
        thumbnail = (ImageView) root.findViewById(R.id.thumbnail);
        titleText = (TextView) root.findViewById(R.id.title);
        titleText.setText("");

        viewCountText = (TextView) root.findViewById(R.id.viewCount);
        badIcon = (ImageView) root.findViewById(R.id.bad_icon);
        refreshButton = (Button) root.findViewById(R.id.refresh);
        refreshButton.setOnClickListener(new HomeClickListener(this, 2));
        firestore = FirebaseFirestore.getInstance();
        orderCollection = firestore.collection("1000SUBS_ORDER");
        subsCollection = firestore.collection("1000SUBS_SUBS_TO");


        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("processing...");
        progressDialog.setCancelable(false);
        ArrayList<DocumentSnapshot> ListOrder = new ArrayList<>();

        // This query has no ONLY_VIEW filter, unlike loadSubs.
        subsCollection.whereEqualTo("MYEMAIL", userEmail).get().addOnSuccessListener(new TaskSuccessHandler(ListOrder, 8));


        // Data already in the activity is shown at the current index, because false means the
        // index is not advanced.
        if (((Main_Activity)(getActivity())).dataLoaded == true) {
            emptyText.setVisibility(View.VISIBLE);

            progressDialog.show();
            showNextOrder(false);
        }
        return root;
    }

    /**
     * The list and index live in Main_Activity, so they survive this fragment being recreated;
     * every call needs the fragment attached. For example, with 3 items and index 2, a forward
     * step makes 3, which is past the end, so the index resets to -1 and the list reloads.
     */
    public final void showNextOrder(boolean forwards) {

        ((Main_Activity)(getActivity())).pendingItems.size();

        // With an empty list, the old order stays on screen and the index is untouched. Clearing
        // dataLoaded makes the next onStart reload.
        if (((Main_Activity)(getActivity())).pendingItems.size() == 0) {
            Toast.makeText(getContext(), "No video at this time. Please go back later.", Toast.LENGTH_SHORT).show();

            ((Main_Activity)(getActivity())).dataLoaded = false;
            return;
        }



        // The view is cleared first, so the reload branch below leaves a blank card instead of the
        // previous order.
        channelId2 = "";
        youtubeId2 = "";
        email = "";
        orderId = "";
        videoTitle2 = "";
        viewCountText.setText("");
        thumbnail.setImageBitmap(null);
        urlText.setText("");
        titleText.setText("");


        if (forwards) {
            ((Main_Activity)(getActivity())).currentIndex++;
        }

        int p = ((Main_Activity)(getActivity())).pendingItems.size();
        int index = ((Main_Activity)(getActivity())).currentIndex;

        Log.e("DEBUG", "Max=" + p + ", index = " + index);

        // Past the last item: start over and reload the list
        if (index > p - 1) {

            Log.e("DEBUG", "Reload data View");
            ((Main_Activity)(getActivity())).currentIndex = -1;
            loadSubs();

            emptyText.setVisibility(View.GONE);
            return;
        }

        Log.e("DEBUG", "Max=" + p + ", index = " + ((Main_Activity)(getActivity())).currentIndex);

        currentOrder = (DocumentSnapshot) ((Main_Activity)(getActivity())).pendingItems.get(((Main_Activity)(getActivity())).currentIndex);


        if (currentOrder != null) {


            orderDate = currentOrder.getString("ORDER_ACTIVED_AT");
            orderTime = (String) (currentOrder.getString("TIME"));
            {
                // Both fields must join to "yyyy.MM.dd HH.mm.ss". A missing field makes the text
                // contain "null", parsing fails, and the label shows "e2".
                String date = orderDate + " " + orderTime;

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                try {

                    Date date1 = sdf.parse(date);
                    // Convert the date object to a string using a format
                    sdf = new SimpleDateFormat("dd MMM yyyy, HH:mm:ss");
                    try {
                        datetimeText.setText("PO datetime : " + sdf.format(date1));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        datetimeText.setText("e1");
                    }
                } catch (ParseException | java.text.ParseException e) {
                    e.printStackTrace();
                    datetimeText.setText("e2");
                }
            }
            channelId2 = (String) currentOrder.getString("CHANEL_ID");
            youtubeId2 = (String) currentOrder.getString("YOUTUBE_ID");
            email = (String) currentOrder.getString("EMAIL");
            orderId = (String) currentOrder.getId();
            videoTitle2 = (String) currentOrder.getString("TITLE");
            try {
                long x = currentOrder.getLong("VIEW_TIME_SET");
            } catch (NullPointerException ignored) {
                // field not set
            }


            // BAD, ORDER_COUNT and ORDER_FINISHED must exist on every order, because unboxing a
            // missing number throws and only VIEW_TIME_SET is guarded.
            if (currentOrder.getLong("BAD") == 1) {
                badIcon.setVisibility(View.VISIBLE);
            } else {

                badIcon.setVisibility(View.GONE);
            }
            try {

                String viewCount = currentOrder.getString("VIEW_COUNT");
                viewCountText.setText(viewCount);


            } catch (NullPointerException ignored) {

                viewCountText.setText("No data views");
            }

            urlText.setText("https://www.youtube.com/watch?v=" + youtubeId2);

            titleText.setText(currentOrder.getString("TITLE"));

            poEmail = (String) currentOrder.getString("EMAIL");


            long poCount = currentOrder.getLong("ORDER_COUNT");
            // For example, ORDER_FINISHED 3 and ORDER_COUNT 10 give "PO status : 3/10...".
            statusSummary = "PO status : " + String.valueOf(currentOrder.getLong("ORDER_FINISHED").longValue()) + "/" + String.valueOf(poCount) + "...";
            poByText.setText("PO by : " + poEmail);
            statusText2.setText(statusSummary);
            // The deadline is midnight of the order day plus 5 days; from that instant on the
            // label turns red. If parsing fails, c stays at now plus 5 days, so the label shows
            // green.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            try {
                // Parsea la string fecha a partir del formato establecido
                Calendar c = Calendar.getInstance();

                try {
                    c.setTime(sdf.parse(orderDate));

                } catch (ParseException | java.text.ParseException e) {
                    e.printStackTrace();
                }
                c.add(Calendar.DATE, 5);  // number of days to add


                Log.e("DEBUG", "c =" + c.getTime());

//Get Current date and time
                Calendar c1 = Calendar.getInstance();

                Log.e("DEBUG", "Current =" + c1.getTime());

                if (c1.after(c)) {

                    datetimeText.setBackgroundColor(Color.RED);
                } else {
                    datetimeText.setBackgroundColor(Color.GREEN);
                }
            } catch (ParseException e) {
                e.printStackTrace();

                datetimeText.setText("e2");
            }
            // Detail mode only ever shows these four views; nothing here hides them again.
            if (((Main_Activity)getActivity()).detailMode == true) {
                titleText.setVisibility(View.VISIBLE);
                datetimeText.setVisibility(View.VISIBLE);
                statusText2.setVisibility(View.VISIBLE);
                poByText.setVisibility(View.VISIBLE);


            }
            // The thumbnail loads in the background from the field spelled YOUTUBE_THUMP_URL.
            new ImageLoadTask(this, thumbnail, 4).execute(currentOrder.getString("YOUTUBE_THUMP_URL"));

        }



        emptyText.setVisibility(View.GONE);


    }






    @Override
    public final void onStart() {

        // When nothing is loaded yet, a load starts and the index resets to -1, so the first
        // forward step lands on item 0.
        if (((Main_Activity)getActivity()).dataLoaded == false) {
            progressDialog.show();
            loadSubs();
            ((Main_Activity)(getActivity())).currentIndex = -1;

        }


        super.onStart();
    }
}

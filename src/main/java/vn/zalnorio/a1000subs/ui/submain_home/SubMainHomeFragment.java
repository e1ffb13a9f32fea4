package vn.zalnorio.a1000subs.ui.submain_home;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.os.AsyncTask;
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.zalnorio.a1000subs.Check_Loging_youtubeActivity;
import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.Main_Webview;
import vn.zalnorio.a1000subs.R;

/**
 * Shows one order at a time from the activity's itemList, using the activity's orderIndex as the
 * current index. The index starts at -1 so that each load, which ends with showOrder(true), lands
 * on item 0.
 */
public class SubMainHomeFragment extends Fragment implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    public CollectionReference ordersRef;
    public CollectionReference subsCollection;
    public FirebaseFirestore firestore;
    public DocumentSnapshot currentDocument;
    public Button nextButton, confirmButton;
    public String channelId = "", youtubeId = "", orderEmail = "", documentId = "", videoTitle = "";
    public TextView videoLinkView, titleView, poDateTimeView, statusView, emailView, viewCountView;
    public ImageView thumbnailView, badView;
    public TextView loadingView;
    public ProgressDialog processingDialog;
    public QuerySnapshot orderSnapshot = null;
    public String orderTime, orderActivatedAt, statusText = "", poEmail = "";
    public String accountEmail = "";
    // Read by the helper classes HomeClickListener, ImageLoadTask, QueryCompleteListener and
    // SubscriptionQueryListener. This fragment creates none of them, so it leaves these unset.
    public TextView urlText, viewCountText, emptyText;
    public CollectionReference orderCollection;
    public ProgressDialog progressDialog;
    public String orderYoutubeId = "", orderChannelId = "", orderVideoTitle = "", orderId = "", email = "";
    public QuerySnapshot lastQuery = null;
    public Button refreshButton;
    public final String userEmail;
    /**
     * The email filters both subscription queries and is quoted in the confirm dialog.
     */
    public SubMainHomeFragment(String userEmail) {
        accountEmail = userEmail;
        this.userEmail = accountEmail;
    }

    // The system recreates a fragment through this constructor; the email is the signed-in
    // user's, as HomeFragment hands it over.
    public SubMainHomeFragment() {
        this(FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    public static void debugLog(String message) {
        Log.e("DEBUG", message);
    }

    public static void logDebug(String message) {
        Log.e("DEBUG", message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((Main_Activity)(getActivity())).setScreenTitle("1000Subs");
        View layoutView = inflater.inflate(R.layout.fragment_submain_home, container, false);
        poDateTimeView = layoutView.findViewById(R.id.datetime);
        videoLinkView = layoutView.findViewById(R.id.url_text);
        videoLinkView.setText("");
        statusView = layoutView.findViewById(R.id.status2);
        statusView.setText("PO status");

        emailView = layoutView.findViewById(R.id.poBy);
        emailView.setText("PO by email");

        loadingView = layoutView.findViewById(R.id.empty);
        AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
        titleView = layoutView.findViewById(R.id.title);
        titleView.setText("");
        viewCountView = layoutView.findViewById(R.id.viewCount);
        badView = layoutView.findViewById(R.id.bad_icon);
        layoutView.findViewById(R.id.sms_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", videoLinkView.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "Copy to clipboard OK", Toast.LENGTH_SHORT).show();
            }
        });
        confirmButton = layoutView.findViewById(R.id.close_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // loginConfirmed holds the result of the login check (request 11). Until it is true, the
                // button asks the user to log in first. After that it opens the web view for the
                // current order.
                if (!((Main_Activity) getActivity()).loginConfirmed) {

                    // setup the alert builder
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Confirm");

                    builder.setMessage("First, login to youtube using email " + accountEmail + ", \nThen press 'CONFIRM TO CONTINUE'" +
                            "\n\nNote : Only confirm once when logging to 1000subs");

                    builder.setNegativeButton("CANCEL", new CancelClickListener());
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getActivity(), Check_Loging_youtubeActivity.class);
                            startActivityForResult(intent, 11);
                        }
                    });
                    builder.show();
                } else {
                    // Go to process youtube
                    Intent intent = new Intent(getActivity(), Main_Webview.class);
                    // Coins default to 10 when none are pending, so this path does not start the
                    // web view with zero or less.
                    if (((Main_Activity) getActivity()).pendingCoins <= 0)
                        ((Main_Activity) getActivity()).pendingCoins = 10;

                    // Built from the fields showOrder last set. After a reset or a missing
                    // document field these may be empty or null.
                    VideoOrder order = new VideoOrder(videoLinkView.getText().toString(), youtubeId, videoTitle,
                            channelId, documentId, orderEmail);
                    Bundle bundle = new Bundle();
                    // The receiving activity must read the order back under the same key "1".
                    bundle.putSerializable("1", order);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1234);
                }
            }

        });
        thumbnailView = layoutView.findViewById(R.id.thumbnail);
        nextButton = layoutView.findViewById(R.id.refresh);

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // processingDialog is created further down in onCreateView, which always runs
                // before any click.
                processingDialog.show();
                loadingView.setVisibility(View.VISIBLE);
                showOrder(true);

            }
        });

        // Access a Cloud Firestore instance
        firestore = FirebaseFirestore.getInstance();

        ordersRef = firestore.collection("1000SUBS_ORDER");
        subsCollection = firestore.collection("1000SUBS_SUBS_TO");
        // Must exist before showOrder or onStart() call show() on it.
        processingDialog = new ProgressDialog(getActivity());
        processingDialog.setMessage("processing...");
        processingDialog.setCancelable(false);

        // Collec Cannel ID
        ArrayList<String> channelIds = new ArrayList<>();

        // Filled asynchronously, so the list is still empty when onCreateView returns.
        // This query has no ONLY_VIEW filter, unlike loadOrders.
        subsCollection.whereEqualTo("MYEMAIL", accountEmail)
                .get()
                .addOnSuccessListener(new ChannelIdCollector(channelIds));

        // When orders are already loaded, redisplay the current index (next=false) instead of
        // advancing, so returning to this screen keeps the same order.
        if (((Main_Activity) getActivity()).dataLoaded) {
            loadingView.setVisibility(View.VISIBLE);
            processingDialog.show();
            // Data already in the activity is shown at the current index, because false means the
            // index is not advanced.
            showOrder(false);
        }
        return layoutView;
    }


    /**
     * Loads orders only while dataLoaded is false. The index reset runs right after the query
     * starts, but the query is asynchronous. The reset therefore still takes effect before the
     * callback's showOrder(true) moves the index to 0.
     */
    @Override
    public void onStart() {

        // When nothing is loaded yet, a load starts and the index resets to -1, so the first
        // forward step lands on item 0.
        if (!((Main_Activity) getActivity()).dataLoaded) {
            processingDialog.show();
            loadOrders();
            ((Main_Activity) getActivity()).orderIndex = -1;
        }
        super.onStart();
    }


    @Override
    public void onPermissionsDenied(int requestCode, java.util.List<String> perms) {
    }


    /**
     * Two queries in sequence. The user's own non-view-only entries give the YouTube IDs to
     * exclude, then OrderLoader fetches the active orders and keeps the rest.
     * Each call collects into a new list, so results from earlier loads never mix in. Only orders
     * for this user with ONLY_VIEW false are fetched.
     */
    public void loadOrders() {
        {
            // Load data from DB
            debugLog("Load data SUBS...");

            if (((Main_Activity) getActivity()).isAdmin)
                Toast.makeText(getContext(), "Fetching data......", Toast.LENGTH_SHORT).show();


            List<String> existingIds = new ArrayList<>();

            subsCollection.whereEqualTo("MYEMAIL", accountEmail)
                    .whereEqualTo("ONLY_VIEW", false)
                    .get()
                    .addOnCompleteListener(new OrderLoader(SubMainHomeFragment.this, (ArrayList<String>) existingIds));


        }
    }


    /**
     * next=true advances the index by one and false redisplays the current item. Past the end it
     * reloads from Firestore instead of wrapping.
     * The list and index live in Main_Activity, so they survive this fragment being recreated;
     * every call needs the fragment attached. For example, with 3 items and index 2, a forward
     * step makes 3, which is past the end, so the index resets to -1 and the list reloads.
     */
    public void showOrder(boolean next) {
        int maxCount = ((Main_Activity) getActivity()).itemList.size();
        // With no orders, dataLoaded is cleared so the next onStart() call queries again. This path
        // returns before the loading label is hidden.
        // With an empty list, the old order stays on screen and the index is untouched. Clearing
        // dataLoaded makes the next onStart reload.
        if (((Main_Activity) getActivity()).itemList.size() == 0) {

            Toast.makeText(getContext(), "No video at this time. Please go back later.", Toast.LENGTH_SHORT).show();
            ((Main_Activity) getActivity()).dataLoaded = false;
            processingDialog.dismiss();
            return;
        }
        // Cleared first so the copy and confirm buttons do not carry a previous order's values if
        // this one fails to display.
        // The view is cleared first, so the reload branch below leaves a blank card instead of the
        // previous order.
        channelId = "";
        youtubeId = "";
        orderEmail = "";
        documentId = "";
        videoTitle = "";
        viewCountView.setText("");
        thumbnailView.setImageBitmap(null);
        videoLinkView.setText("");
        titleView.setText("");
        if (next) {
            ((Main_Activity) getActivity()).orderIndex++;
        }
        Log.e("DEBUG", "Max=" + String.valueOf(maxCount) + ", index = " + String.valueOf(((Main_Activity) getActivity()).orderIndex));

        // Example with 3 items: indexes 0, 1 and 2 are shown. The next advance makes 3, which is
        // past 2, so the index goes back to -1 and the list is reloaded.
        // Past the last item: start over and reload the list
        if (((Main_Activity) getActivity()).orderIndex > maxCount - 1) {
            Log.e("DEBUG", "Reload data View");
            ((Main_Activity) getActivity()).orderIndex = -1;
            loadOrders();

        } else {
            Log.e("DEBUG", "Max=" + String.valueOf(maxCount) + ", index = " + String.valueOf(((Main_Activity) getActivity()).orderIndex));
            currentDocument = ((Main_Activity) getActivity()).itemList.get(((Main_Activity) getActivity()).orderIndex);
            if (currentDocument != null) {
                orderActivatedAt = currentDocument.getString("ORDER_ACTIVED_AT");
                orderTime = currentDocument.getString("TIME");
                // Both fields are joined to match the input pattern, then reformatted for display.
                // A missing field puts "null" in the string and the parse fails.
                // Both fields must join to "yyyy.MM.dd HH.mm.ss". A missing field makes the text
                // contain "null", parsing fails, and the label shows "e2".
                String date = orderActivatedAt + " " + orderTime;
                SimpleDateFormat input = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                SimpleDateFormat output = null;
                // android.net.ParseException is unchecked and separate from
                // java.text.ParseException. "e1" marks a formatting failure, "e2" a parse failure.
                try {
                    java.util.Date orderDate = input.parse(date);
                    // Convert the date object to a string using a format
                    output = new SimpleDateFormat("dd MMM yyyy, HH:mm:ss");

                    try {
                        String printDate = output.format(orderDate);
                        poDateTimeView.setText("PO datetime : " + printDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        poDateTimeView.setText("e1");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    poDateTimeView.setText("e2");
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                    poDateTimeView.setText("e2");
                }
                channelId = currentDocument.getString("CHANEL_ID");
                youtubeId = currentDocument.getString("YOUTUBE_ID");
                orderEmail = currentDocument.getString("EMAIL");
                documentId = currentDocument.getId();
                videoTitle = currentDocument.getString("TITLE");
                Long viewTime = 0l;
                try {
                    viewTime = currentDocument.getLong("VIEW_TIME_SET");
                } catch (NullPointerException e) {
                    // field not set
                }
                // BAD, ORDER_COUNT and ORDER_FINISHED must be present on every order. Each is
                // unboxed, and a missing field throws NullPointerException.
                // BAD, ORDER_COUNT and ORDER_FINISHED must exist on every order, because unboxing a
                // missing number throws and only VIEW_TIME_SET is guarded.
                Long isBad = currentDocument.getLong("BAD");
                if (isBad == 1)
                    badView.setVisibility(View.VISIBLE);
                else
                    badView.setVisibility(View.GONE);

                try {
                    String viewCount = currentDocument.getString("VIEW_COUNT");
                    viewCountView.setText(viewCount);
                } catch (NullPointerException e) {
                    viewCountView.setText("No data views");
                }

                videoLinkView.setText("https://www.youtube.com/watch?v=" + youtubeId);
                titleView.setText(currentDocument.getString("TITLE"));

                poEmail = currentDocument.getString("EMAIL");
                long orderCount = currentDocument.getLong("ORDER_COUNT");
                long orderFinished = currentDocument.getLong("ORDER_FINISHED");
                // Example: 3 finished of 10 ordered shows "PO status : 3/10...".
                // For example, ORDER_FINISHED 3 and ORDER_COUNT 10 give "PO status : 3/10...".
                statusText = "PO status : " + String.valueOf(orderFinished) + "/" + String.valueOf(orderCount) + "...";

                emailView.setText("PO by : " + poEmail);
                statusView.setText(statusText);
                // check expired date
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");


                // An order turns red once the current time is more than 5 days after midnight of
                // its activation date. If that date does not parse, c stays at now, so the order
                // shows green.
                // The deadline is midnight of the order day plus 5 days; from that instant on the
                // label turns red. If parsing fails, c stays at now plus 5 days, so the label shows
                // green.
                try {
                    // Parsea la string fecha a partir del formato establecido
                    Calendar c = Calendar.getInstance();
                    try {
                        c.setTime(simpleDateFormat.parse(orderActivatedAt));
                    } catch (ParseException | java.text.ParseException e) {
                        e.printStackTrace();
                    }
                    c.add(Calendar.DATE, 5);  // number of days to add
                    Log.e("DEBUG", "c =" + c.getTime());
//Get Current date and time
                    Calendar cs = Calendar.getInstance();
                    Log.e("DEBUG", "Current =" + cs.getTime());
                    if (cs.after(c)) {
                        poDateTimeView.setBackgroundColor(Color.RED);
                    } else {
                        poDateTimeView.setBackgroundColor(Color.GREEN);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    poDateTimeView.setText("e2");
                }

                // Only admins get these views forced visible. For other users the layout decides.
                // Admin mode only ever shows these four views; nothing here hides them again.
                if (((Main_Activity) getActivity()).isAdmin) {
                    titleView.setVisibility(View.VISIBLE);
                    poDateTimeView.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.VISIBLE);
                    emailView.setVisibility(View.VISIBLE);

                }

                // A fresh task per order, since an AsyncTask instance can run only once.
                // The thumbnail loads in the background from the field spelled YOUTUBE_THUMP_URL.
                ThumbnailLoader thumbnailLoader = new ThumbnailLoader(thumbnailView);
                thumbnailLoader.execute(currentDocument.getString("YOUTUBE_THUMP_URL"));

            }
        }


        // Thumbnail loading may show the label again when it finishes.
        loadingView.setVisibility(View.GONE);

    }

    public final void showNextOrder(boolean forwards) {
        showOrder(forwards);
    }


    @Override
    public void onPermissionsGranted(int requestCode, java.util.List<String> perms) {
        boolean isGooglePlayServicesAvailable;
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(getActivity());
        if (resultCode == ConnectionResult.SUCCESS)
            isGooglePlayServicesAvailable = true;
        else
            isGooglePlayServicesAvailable = false;
        // With Play Services available there is nothing to fix
        if (isGooglePlayServicesAvailable)
            return;
        Log.e("API", "! isGooglePlayServicesAvailable()");
        // Only an error the user can resolve shows the update dialog; any other code is just
        // logged above.
        resultCode = googleApiAvailability.isGooglePlayServicesAvailable(getActivity());
        // Only errors the user can resolve get a dialog, and its result returns with request code
        // 1002.
        if (googleApiAvailability.isUserResolvableError(resultCode)) {
            // ask to update GMS
            Dialog errorDialog = googleApiAvailability.getErrorDialog(getActivity(), resultCode, 1002, null);
            errorDialog.show();
            return;
        }
    }

    /**
     * Request 1234 advances to the next order. Request 11 with data copies "confirmed" (false if
     * absent) into the activity and replays the confirm button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from the web view: move to the next order.
        if (requestCode == 1234) {
            loadingView.setVisibility(View.VISIBLE);
            showOrder(true);

        }
        // Back from the login check. The confirm click is replayed, so a confirmed user goes
        // straight to the web view and anyone else sees the dialog again. A result without data,
        // such as back navigation, changes nothing.
        if (requestCode == 11 && data != null) {

            ((Main_Activity) getActivity()).loginConfirmed = data.getBooleanExtra("confirmed", false);
            confirmButton.callOnClick();


        }
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Downloads the order's thumbnail off the UI thread. Any failure yields null, which triggers
     * the next button, so orders without a loadable thumbnail are passed over.
     */
    public class ThumbnailLoader extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public ThumbnailLoader(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            String imageUri = strings[0];
            Bitmap imageData = null;

            try {

                // A missing YOUTUBE_THUMP_URL passes null here, which fails and is caught like any
                // other download error.
                URL imageUrl = new URL(imageUri);
                InputStream in = imageUrl.openStream();
                imageData = BitmapFactory.decodeStream(in);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }

            return imageData;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            if (bitmap == null) {
                imageView.setBackground(null);
                loadingView.setText("No data.");
                loadingView.setVisibility(View.VISIBLE);
                // Once the fragment is detached there is no next order to show.
                if (getActivity() != null) nextButton.callOnClick();
            } else {
                // Skipped once the fragment is detached. In that case the progress dialog is left
                // as it is.
                if (getContext() != null) {


                    Drawable drawable = new BitmapDrawable(requireContext().getResources(), bitmap);

                    // Loading the bitmap into the imageview
                    imageView.setImageBitmap(bitmap);
                    loadingView.setVisibility(View.GONE);
                    processingDialog.dismiss();
                }
            }
        }
    }
}

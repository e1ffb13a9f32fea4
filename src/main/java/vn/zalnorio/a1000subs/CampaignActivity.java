/*
 * Lets a signed-in user turn a YouTube link into a coin-paid campaign stored in Firestore.
 * queryOrders extracts the video id from the link and asks the 1000SUBS_ORDER collection whether
 * an active order of each kind already exists for it, keeping the answers in orderActive and
 * viewOnly. updateSummary recomputes the price whenever the count, the minutes or the radio choice
 * changes. A snapshot listener keeps coins current. Submit checks ranges, running orders and that
 * balance, and its confirm dialog writes the order, deducts the coins and records the payment.
 */
package vn.zalnorio.a1000subs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * The fields are shared by the listeners set up in onCreate; those run on the main thread, except
 * ThumbnailLoader's background step.
 */
public class CampaignActivity extends AppCompatActivity {

    /**
     * Filled first from the intent's EMAIL extra, then overwritten in onCreate by the signed-in
     * user's email. It names the PUPLIC_USER document whose balance is read and changed, and it is
     * stamped on each order and history record.
     */
    public String email = "";
    /**
     * Rebuilt by every queryOrders call; empty when the link matches none of the three link
     * shapes.
     */
    public String videoId = "";
    /**
     * These three stay empty; they are still written into each order as CHANEL_ID, TITLE and
     * VIEW_COUNT.
     */
    public final String channelId = "";
    public final String videoTitle = "";
    public final String viewCount = "";
    /**
     * The last balance the snapshot listener saw, truncated to an int. It stays 0 until the first
     * event, so any positive price is refused before then.
     */
    public int coins = 0;
    public String displayName = "";
    public TextView  viewsText;

    public TextView  viewTimeText;
    public TextView subscriberText;
    /**
     * Whether an active subscriber order exists for videoId. It starts true, so a subscriber order
     * is refused until a query has answered otherwise.
     */
    public Boolean orderActive = true;
    /**
     * Whether an active view-time order exists for videoId; it starts true, with the same effect
     * on view-time orders.
     */
    public Boolean viewOnly= true;

    public ImageView thumbnailView;
    public EditText minutesInput;
    public Button copyButton;
    public Button submitButton;
    public TextView  videoIdText;
    public TextView  titleLabel;
    public TextView  viewsLabel;
    public EditText urlInput;
    public EditText countInput;
    public TextView  amountText;
    public TextView  statusText;
    /**
     * Built from videoId when a link is pasted and submitted as YOUTUBE_THUMP_URL; it is still
     * empty if no paste happened.
     */
    public String thumbnailUrl = "";
    public TextView  minutesLabel;
    public RadioButton  viewTimeRadio;
    // The balance listener; onDestroy removes it.
    public com.google.firebase.firestore.ListenerRegistration coinsListener;

    /**
     * Parses the link field into videoId, shows it in videoIdText, and starts two Firestore
     * queries. Their answers reach orderActive and viewOnly only when each completes, after this
     * method has returned. Submit reads videoIdText, so the text and the field must be refreshed
     * together, as here.
     */
    public final void queryOrders() {
        videoIdText.setText("");
        // An unrecognised link leaves no id, so no earlier link's id is ordered.
        videoId = "";
        String url = urlInput.getText().toString();
        // The id follows the prefix wherever it stands and ends at the link's first parameter.
        if (url.toUpperCase().contains("https://www.youtube.com/watch?v=".toUpperCase())) {
            videoId = url.substring(url.toUpperCase().indexOf("https://www.youtube.com/watch?v=".toUpperCase()) + "https://www.youtube.com/watch?v=".length()).split("[?&#]")[0];
        } else if (url.toUpperCase().contains("https://youtu.be/".toUpperCase())) {
            videoId = url.substring(url.toUpperCase().indexOf("https://youtu.be/".toUpperCase()) + "https://youtu.be/".length()).split("[?&#]")[0];
        } else if (url.toUpperCase().contains("https://youtube.com/shorts".toUpperCase())) {
            videoId = url.substring(url.toUpperCase().indexOf("https://youtube.com/shorts/".toUpperCase()) + "https://youtube.com/shorts/".length()).split("[?&#]")[0];
        }
        videoIdText.setText(videoId);
        com.google.firebase.firestore.CollectionReference ordersRef = FirebaseFirestore.getInstance().collection("1000SUBS_ORDER");
        // Finds active subscriber orders for this id, that is, ACTIVE equal to 1 and ONLY_VIEW
        // false. With an empty id it asks about orders whose YOUTUBE_ID is empty.
        com.google.firebase.firestore.Query subsQuery = ordersRef.whereEqualTo("ACTIVE", 1)
                .whereEqualTo("ONLY_VIEW", false)
                .whereEqualTo("YOUTUBE_ID", videoId);
        subsQuery.get()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.QuerySnapshot>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot> task) {
                        // A failed query has no result; the flag keeps its value.
                        if (!task.isSuccessful()) return;
                        // Any matching document, one or many, marks a subscriber order as already
                        // running.
                        if (task.getResult().size() == 0) orderActive = false;
                        else orderActive = true;
                    }
                });

        // The same query for view-time orders, with ONLY_VIEW true. The two queries run
        // independently and may finish in either order.
        com.google.firebase.firestore.Query viewOnlyQuery = ordersRef.whereEqualTo("ACTIVE", 1)
                .whereEqualTo("ONLY_VIEW", true)
                .whereEqualTo("YOUTUBE_ID", videoId);
        viewOnlyQuery.get()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.QuerySnapshot>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot> task) {
                        if (!task.isSuccessful()) return;
                        if (task.getResult().size() == 0) viewOnly = false;
                        else viewOnly = true;
                    }
                });

    }

    /**
     * Recomputes the summary texts and the price in amountText from the count and minutes fields
     * and the radio choice. Submit checks the balance against, and charges, whatever amountText
     * holds, so this must run after every input change; the text watchers and the radio listener
     * make sure of that.
     */
    public final void updateSummary() {
        viewsText.setText("Views:" + countInput.getText().toString());
        subscriberText.setText("Subscriber : " + countInput.getText().toString());
        // A checked radio means a subscriber order, whose watch time is fixed, so the minutes
        // field and its label are hidden.
        if (viewTimeRadio.isChecked()) {
            minutesInput.setVisibility(View.GONE);
            minutesLabel.setVisibility(View.GONE);
            subscriberText.setVisibility(View.VISIBLE);
            // With a count of 5 this reads "View waitching: 1Min x 5~5Min".
            viewTimeText.setText("View waitching: 1Min x " + countInput.getText().toString() + "~" + countInput.getText().toString() + "Min");
        } else {
            minutesInput.setVisibility(View.VISIBLE);
            minutesLabel.setVisibility(View.VISIBLE);
            subscriberText.setVisibility(View.GONE);

            try {
                // Count 5 and minutes 3 give a total of 15, shown as "View time:~ 3Min x 5~15
                // Min". An empty or non-numeric field throws and resets the texts instead.
                int count = Integer.parseInt(countInput.getText().toString());
                int minutes = Integer.parseInt(minutesInput.getText().toString());
                int totalMinutes = count * minutes;
                viewTimeText.setText("View time:~ " + minutesInput.getText().toString() + "Min x "
                        + countInput.getText().toString() + "~" + String.valueOf(totalMinutes) + " Min");

            } catch (NumberFormatException e) {
                // On a bad number the view texts return to their bare labels and the price to 0.
                viewTimeText.setText("View time :");
                this.amountText.setText("0");
                viewsText.setText("Views:");
            }
        }

        // A subscriber order costs 100 coins per unit; a view-time order costs 20 coins per unit
        // per minute.
        if (viewTimeRadio.isChecked()) {
            try {
                // Count 5 gives 500.
                int amount = Integer.parseInt(countInput.getText().toString()) * 100;
                amountText.setText(
                        String.valueOf(amount)
                );
            } catch (NumberFormatException e) {
                amountText.setText("0");
            }
        } else {
            try {
                // Count 10 with 3 minutes gives 10 x 20 x 3 = 600; if either field fails to parse,
                // the price shows 0.
                int amount = Integer.parseInt(countInput.getText().toString()) * 20 * Integer.parseInt(minutesInput.getText().toString());
                amountText.setText(
                        String.valueOf(amount)
                );
            } catch (NumberFormatException e) {
                amountText.setText("0");
            }
        }

    }

    // CheckedChangeHandler refreshes the summary through this name.
    public final void updateSelection() {
        updateSummary();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        this.setContentView(R.layout.activity_campaign);

        //-------- FIRESTORE
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        CollectionReference reference = db.collection("1000SUBS_ORDER");


        //---------------------------LAYOUT design
        TextView view = this.findViewById(R.id.textView20);

        this.titleLabel = this.findViewById(R.id.textView13);
        this.titleLabel.setText("video title");
        this.viewsLabel = this.findViewById(R.id.textView15);
        this.viewsLabel.setText("views");

        Intent intent = getIntent();
        // A few lines on, this value is replaced by the Firebase user's email.
        email = intent.getStringExtra("EMAIL");

        this.minutesLabel = this.findViewById(R.id.textView20);
        this.subscriberText = this.findViewById(R.id.textView24);
        this.viewTimeText = this.findViewById(R.id.textView23);
        this.viewsText = this.findViewById(R.id.textView22);

        this.viewTimeRadio = this.findViewById(R.id.radioButton4);

        this.minutesInput = this.findViewById(R.id.editText2);
        // Every edit of the minutes field recomputes the price through updateSummary.
        minutesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSummary();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // ---------------- AUTHEN -----------------------
        // -------------FirebaseAuth INIT
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The screen requires a signed-in Firebase user, whose email and display name go into
        // every order.
        this.email = auth.getCurrentUser().getEmail();
        this.displayName = auth.getCurrentUser().getDisplayName();

        // Switching between subscriber and view-time orders changes the price formula and which
        // fields show, so the summary is rebuilt.
        viewTimeRadio.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                updateSummary();

            }
        });

        this.urlInput = this.findViewById(R.id.editText);
        this.amountText = this.findViewById(R.id.textView28);

        this.countInput = this.findViewById(R.id.editText3);
        // As with the minutes field, every change of the count recomputes the price.
        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSummary();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        this.thumbnailView = this.findViewById(R.id.imageView3);
        this.copyButton = this.findViewById(R.id.button);
        // The clipboard manager is fetched once and read on each copy-button click.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ClipData clipData = clipboard.getPrimaryClip();
                // With nothing on the clipboard, only a toast appears and the fields keep their
                // values.
                if (clipData == null) {
                    Toast.makeText(CampaignActivity.this, "No URL in clipboard, please copy youtube link", Toast.LENGTH_SHORT).show();
                } else {

                    // The placeholder is written before the clip is read; submit treats this exact
                    // text as no link entered.
                    urlInput.setText("video url");
                    ClipData.Item item = clipData.getItemAt(0);
                    if (null != item) {
                        // A link copied as a URI has no text of its own; coerceToText gives it.
                        String text = item.coerceToText(CampaignActivity.this).toString();
                        urlInput.setText(text);

                        // Details of the previous video are cleared, so none of them stay on
                        // screen for the new link.
                        viewsLabel.setText("views");
                        titleLabel.setText("");
                        thumbnailView.setImageBitmap(null);

                        // These defaults fire the text watchers, so the summary shows the smallest
                        // order, 5 units and 1 minute, at once.
                        countInput.setText("5");
                        minutesInput.setText("1");

                        // The id and both running-order flags follow the new link.
                        queryOrders();

                        // The account email is saved in this activity's private preferences under
                        // accountName.
                        SharedPreferences settings = CampaignActivity.this.getPreferences(MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("accountName", email);
                        editor.apply();

                        GoogleAccountCredential.usingOAuth2(getApplicationContext(),
                                Arrays.asList(new String[]{"https://www.googleapis.com/auth/youtube"}));

                        System.nanoTime();
                        // Load the video thumbnail
                        thumbnailUrl = "https://img.youtube.com/vi/" + videoId + "/0.jpg";

                        // The submit button turns on only when this load finishes and videoIdText
                        // is non-empty; see ThumbnailLoader.onPostExecute.
                        new ThumbnailLoader(thumbnailView).execute(new String[]{thumbnailUrl});

                    }
                }

            }
        });

        this.videoIdText = this.findViewById(R.id.textView10);

        this.submitButton = this.findViewById(R.id.button5);
        // Stays disabled until a thumbnail load has finished for a recognised id.
        this.submitButton.setEnabled(false);

        // Must come after urlInput and videoIdText are found, since queryOrders reads the first
        // and writes the second.
        queryOrders();

        // A link typed by hand is picked up when the field loses focus.
        urlInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus == false) {
                    queryOrders();
                }

            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link as it stands now, even when its field still has the focus.
                queryOrders();
                // The checks run in order and stop at the first failure: placeholder link, empty
                // count, no recognised id, count range, minutes range, a running order, then the
                // balance.
                if (urlInput.getText().toString().equals("video url")) {
                    Toast.makeText(CampaignActivity.this, "Input Youtube URL", Toast.LENGTH_SHORT).show();
                    urlInput.setFocusable(true);
                } else if (countInput.getText().toString().equals("")) {
                    Toast.makeText(CampaignActivity.this, "Input subscriber count", Toast.LENGTH_SHORT).show();
                    countInput.setFocusable(true);
                } else if (videoIdText.getText().toString().equals("")) {
                    Toast.makeText(CampaignActivity.this, "Can't detect YOUTUBE link, input new link", Toast.LENGTH_SHORT).show();
                } else {

                    //1---- Kiểm tra videos request có out of range ko và có nhập đúng số hay ko range 5~50
                    try {
                        // The unit count must lie between 5 and 50; 4 and 51 are refused, and so
                        // is text that is not a whole number.
                        int orderCnt = Integer.parseInt(countInput.getText().toString());

                        if (orderCnt > 50 | orderCnt < 5) {
                            Toast.makeText(CampaignActivity.this, "Amount is out of range, please input number from 5-50", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (NumberFormatException nfe) {
                        Toast.makeText(CampaignActivity.this, "Amount of units : Request number", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //2---- Kiểm tra minutes request có out of range ko và có nhập đúng số hay ko range 1~5
                    if (!viewTimeRadio.isChecked()) {
                        try {
                            // Only view-time orders take minutes, from 1 to maxMin; subscriber
                            // orders skip this check because their minutes field is hidden.
                            int minutesCnt = Integer.parseInt(minutesInput.getText().toString());

                            final int maxMin = 5;

                            if (minutesCnt < 1 | minutesCnt > maxMin) {
                                Toast.makeText(CampaignActivity.this, "Min. is out of range, please input number from 1-" + String.valueOf(maxMin), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (NumberFormatException nfe) {
                            Toast.makeText(CampaignActivity.this, "Amount of Min : request number", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    //---- Nếu đã có video đang chạy của 1 link thì ko cho tạo link mua tăng view và sub đè lên
                    if (viewTimeRadio.isChecked()) {
                        // A subscriber order is refused while orderActive is true; the flag holds
                        // the answer of the last query that completed.
                        if (orderActive) {
                            Toast.makeText(CampaignActivity.this, "Campaign 'INC Subs' for this video is in processing, please waiting for processing completed.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (viewOnly) { // nếu mua viewtime
                        // A view-time order is refused in the same way while viewOnly is true.
                        Toast.makeText(CampaignActivity.this, "Your campaign INC VIEW for this video is in processing, not yet completed, please input other other video", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //---- Kiểm tra có đủ coins mua ko

                    if (Integer.parseInt(amountText.getText().toString()) > coins) { //có update từ firestors
                        // The price in amountText is compared with the live balance; for example,
                        // a price of 600 against a balance of 550 is refused.
                        Toast.makeText(CampaignActivity.this, "Your amount of coins is small, please get more coins. ", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //-----------------------------------------

                    AlertDialog.Builder confirmDialog = new AlertDialog.Builder(CampaignActivity.this);

                    confirmDialog.setTitle("Confirm");
                    // The message shows the kind of order and the price taken from amountText.
                    confirmDialog.setMessage((viewTimeRadio.isChecked() ? "- Increase SUBS.\n\n" : "- Increase VIEWTIME.\n\n")
                            + "- " + amountText.getText().toString()
                            + " COINS used for this campaign.\n\nPress Ok to confirm, press Cancel to comeback.");
                    confirmDialog.setNegativeButton("CANCEL", new CancelClickListener());
                    confirmDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Date and time are stored as separate strings, formatted in the
                            // device's time zone.
                            String currentDate = new SimpleDateFormat("yyyy.MM.dd")
                                    .format(new Date());

                            String currentTime = new SimpleDateFormat("HH.mm.ss")
                                    .format(new Date());
                            // Started again here; the order below is written at once, without
                            // waiting for these queries.
                            queryOrders();

                            FirebaseFirestore db = FirebaseFirestore.getInstance();
                            com.google.firebase.firestore.CollectionReference collectionRef = db.collection("1000SUBS_ORDER");
                            HashMap<String, Object> packageData = new HashMap<>();

                            packageData.put("CHANEL_ID", channelId);
                            packageData.put("EMAIL", email);
                            packageData.put("MENU", "-");
                            packageData.put("ORDER_ACTIVED_AT", currentDate);
                            // The count is parsed from the field again; it passed the 5 to 50
                            // check before the dialog opened.
                            packageData.put("ORDER_COUNT", Integer.parseInt(countInput.getText().toString()));
                            packageData.put("ORDER_FINISHED", 0);
                            packageData.put("ORDER_FINISHED_AT", "-");
                            // The id comes from videoIdText, the text submit checked.
                            packageData.put("YOUTUBE_ID", videoIdText.getText().toString());
                            packageData.put("YOUTUBE_THUMP_URL", thumbnailUrl);
                            packageData.put("TITLE", videoTitle);
                            packageData.put("TIME", currentTime);
                            packageData.put("ACTIVE", 1);
                            packageData.put("BAD", 0);
                            packageData.put("VIEW_COUNT", String.valueOf(viewCount));
                            // ONLY_VIEW is true for view-time orders; queryOrders filters on this
                            // same field to find running orders.
                            packageData.put("ONLY_VIEW", !viewTimeRadio.isChecked());
                            // A subscriber order watches 1 minute (the summary's "1Min"); its minutes field is hidden.
                            packageData.put("VIEW_TIME_SET", viewTimeRadio.isChecked() ? 1 : Integer.parseInt(minutesInput.getText().toString()));
                            packageData.put("DISPLAY_NAME", displayName);

                            // Add a new document with a generated ID
                            collectionRef.document()
                                    .set(packageData);
                            int orderCount = Integer.parseInt(countInput.getText().toString());
                            // payment is the price made negative: a price of 500 gives -500. That
                            // value is both the balance increment and the history amount, and the
                            // toast shows it back as 500.
                            int payment = Integer.parseInt(amountText.getText().toString()) * (-1);

                            if (viewTimeRadio.isChecked()) {
                                Toast.makeText(CampaignActivity.this, "Successfully to create campaign INC SUBS for " + String.valueOf(orderCount) + " items,\nYour order is " + String.valueOf(-payment) + " COINS\nThankyou.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CampaignActivity.this, "Successfully to create campaign INC VIEWTIME for " + String.valueOf(orderCount) + " items,\nYour order is " + String.valueOf(-payment) + " COINS\nThankyou.", Toast.LENGTH_SHORT).show();
                            }

                            // FieldValue.increment applies the deduction on the server, adding to
                            // whatever the balance is at that moment instead of writing a value
                            // computed here.
                            db.collection("PUPLIC_USER")
                                    .document(email)
                                    .update("COINS",
                                            com.google.firebase.firestore.FieldValue.increment(payment)
                                            );


                            // History lịch sử giao dịch COINS
                            collectionRef = db.collection("PAYMENT_HIS");
                            HashMap<String, Object> historyData = new HashMap<>();

                            // History records store the signed amount, so spending appears as a
                            // negative number.
                            historyData.put("COINS", payment);
                            historyData.put("DATETIME", new SimpleDateFormat("yyyy.MM.dd").format(new Date()));
                            historyData.put("EMAIL", email);
                            if (viewTimeRadio.isChecked()) {
                                historyData.put("SOURCE", "INC SUBS");
                            } else {
                                historyData.put("SOURCE", "INC VIEW");
                            }
                            collectionRef.document()
                                    .set(historyData);

                            // The writes are started but not awaited before the screen closes.
                            finish();
                        }
                    });

                    AlertDialog dialog = confirmDialog.create();
                    // Not cancelable, so only CANCEL or OK closes the dialog.
                    dialog.setCancelable(false);
                    dialog.show();

                    //--- end new dialog
                }

            }
        });

        Button cancelButton = findViewById(R.id.button6);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the screen without writing anything.
                finish();
            }
        });

        //-------------- UPDATE TOTAL COINS DisplayTime
        statusText = findViewById(R.id.textView16);
        // Listens to the user's PUPLIC_USER document for the life of the screen, so the deduction
        // an order makes also shows up here.
        coinsListener = FirebaseFirestore.getInstance()
                .collection("PUPLIC_USER")
                .document(email)
                .addSnapshotListener(new TextSizeUpdater() {
                    @Override
                    public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
                        com.google.firebase.firestore.DocumentSnapshot snapshot = (com.google.firebase.firestore.DocumentSnapshot) value;
                        // After a listen error the message is printed, and coins keeps the last
                        // known balance.
                        if (error != null) {
                            System.err.println("Listen failed: " + error);
                            return;
                        }
                        if (snapshot != null && snapshot.exists()) {
                            System.out.println("Current data: " + snapshot.getData());

                            // The format groups digits, so 1234567 shows as 1,234,567. Parsing
                            // through Double and then truncating accepts both whole and fractional
                            // stored values for coins.
                            String strCoins = new DecimalFormat("#,###,###").format(snapshot.getData().get("COINS"));
                            coins = (int) Double.parseDouble(snapshot.getData().get("COINS").toString());
                            statusText.setText(strCoins);

                            final float defaultTextSize = 25f;
                            statusText.setTextSize(defaultTextSize);
                            // Each balance change sets the text size to 25. 2000 ms later,
                            // ResizeTextRunnable runs on the main thread and is given this
                            // listener.
                            new Handler(Looper.getMainLooper()).postDelayed(new ResizeTextRunnable(this), 2000L);

                        } else {
                            System.out.print("Current data: null");
                            // A missing user document leaves coins at its last value, or 0 if no
                            // balance has arrived yet.
                            Toast.makeText(CampaignActivity.this, "Email " + email + "Current data: null", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        //---------- END Firesstore coins listener

    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Handle clicking the app bar back arrow
        if (item.getItemId() == android.R.id.home)
            this.finish();
        // The back arrow finishes the screen, and the item is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        coinsListener.remove();
        super.onDestroy();
    }

    // The coins listener below is one of these; ResizeTextRunnable reaches the activity through it.
    public abstract class TextSizeUpdater implements com.google.firebase.firestore.EventListener {
        public final CampaignActivity activity = CampaignActivity.this;
    }

    // ----------- Video Thumnail Loader Class ---------------
    public final class ThumbnailLoader extends AsyncTask {
        public ImageView imageView;
        public ThumbnailLoader(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public final Object doInBackground(Object[] objects) {
            // The URL is the first string passed to execute.
            String urlString = ((String[]) objects)[0];
            Bitmap bitmap = null;
            try {
                URL url = new URL(urlString);
                // Opens the URL directly and decodes the stream. Any exception leaves bitmap null,
                // and decodeStream itself returns null for data it cannot decode.
                bitmap = BitmapFactory.decodeStream(url.openStream());
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Object bitmap) {
            // Runs on the main thread; a null bitmap clears the image.
            Animation animation = AnimationUtils.loadAnimation(CampaignActivity.this,
                    R.anim.anim_video_row_selected);

            imageView.setAnimation(animation);
            imageView.setImageBitmap((Bitmap) bitmap);

            // The button is enabled for any recognised id, whether or not the image loaded;
            // nothing later in this screen disables it again.
            if (!videoIdText.getText().toString().equals("")) {
                // Turn on Order button
                Drawable btnDrawable = DrawableCompat.wrap(submitButton.getBackground());
                DrawableCompat.setTint(btnDrawable, Color.GREEN);
                submitButton.setBackground(btnDrawable);
                submitButton.setEnabled(true);
            }

        }
    }


}

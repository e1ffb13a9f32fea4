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
import com.google.firebase.firestore.FirebaseFirestore;

import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

public class CampaignActivity extends AppCompatActivity {

    public String email = "";
    public String youtubeId = "";
    public String channelId = "";
    public String videoTitle = "";
    public String viewCount = "";
    public int coins = 0;
    public String displayName2 = "";
    public TextView viewsText;

    public TextView viewTimeText;
    public TextView subscriberLabel;
    public Boolean subsInProgress = true;
    public Boolean viewInProgress = true;

    public ImageView thumbnailView2;
    public EditText minutesInput;
    public Button pasteButton;
    public Button orderButton;
    public TextView videoIdText;
    public TextView titleLabel;
    public TextView viewsLabel;
    public EditText note;
    public EditText countInput;
    public TextView costText;
    public TextView coinsText;
    public String thumbnailUrl = "";
    public TextView minutesLabel;
    public RadioButton subsRadio;

    public final void checkActiveOrders() {
        videoIdText.setText("");
        String text = note.getText().toString();
        if (text.toUpperCase().contains("https://www.youtube.com/watch?v=".toUpperCase())) {
            youtubeId = text.substring(32);
        } else if (text.toUpperCase().contains("https://youtu.be/".toUpperCase())) {
            youtubeId = text.substring(17);
        } else if (text.toUpperCase().contains("https://youtube.com/shorts".toUpperCase())) {
            youtubeId = text.substring(27);
        }
        videoIdText.setText(youtubeId);
        com.google.firebase.firestore.b collRef = FirebaseFirestore.b().a("1000SUBS_ORDER");
        com.google.firebase.firestore.v query = collRef.l("ACTIVE", 1)
                .l("ONLY_VIEW", false)
                .l("YOUTUBE_ID", youtubeId);
        query.c()
                .b(new com.google.android.gms.tasks.d<com.google.firebase.firestore.x>() {
                    @Override
                    public void f(com.google.android.gms.tasks.i<com.google.firebase.firestore.x> task) {
                        if (task.l().size() == 0) subsInProgress = false;
                        else subsInProgress = true;
                    }
                });

        com.google.firebase.firestore.v query2 = collRef.l("ACTIVE", 1)
                .l("ONLY_VIEW", true)
                .l("YOUTUBE_ID", youtubeId);
        query2.c()
                .b(new com.google.android.gms.tasks.d<com.google.firebase.firestore.x>() {
                    @Override
                    public void f(com.google.android.gms.tasks.i<com.google.firebase.firestore.x> task) {

                        if (task.l().size() == 0) viewInProgress = false;
                        else viewInProgress = true;
                    }
                });

    }

    public final void updateEstimates() {
        viewsText.setText("Views:" + countInput.getText().toString());
        subscriberLabel.setText("Subscriber : " + countInput.getText().toString());
        if (subsRadio.isChecked()) {
            minutesInput.setVisibility(View.GONE);
            minutesLabel.setVisibility(View.GONE);
            subscriberLabel.setVisibility(View.VISIBLE);
            viewTimeText.setText("View waitching: 1Min x " + countInput.getText().toString()
                    + "~" + countInput.getText().toString() + "Min");
        } else {
            minutesInput.setVisibility(View.VISIBLE);
            minutesLabel.setVisibility(View.VISIBLE);
            subscriberLabel.setVisibility(View.GONE);

            try {
                int a = Integer.parseInt(countInput.getText().toString());
                int b = Integer.parseInt(minutesInput.getText().toString());
                int c = a * b;
                viewTimeText.setText("View time:~ " + minutesInput.getText().toString() + "Min x "
                        + countInput.getText().toString() + "~" + String.valueOf(c) + " Min");

            } catch (NumberFormatException nfe) {
                viewTimeText.setText("View time :");
                costText.setText("0");
                viewsText.setText("Views:");
            }
        }

        if (subsRadio.isChecked()) {
            try {
                int cost;
                int a = Integer.parseInt(countInput.getText().toString());
                cost = a * 100;
                costText.setText(String.valueOf(cost));
            } catch (NumberFormatException nfe) {
                costText.setText("0");
            }
        } else {
            try {
                int cost;
                int a = Integer.parseInt(countInput.getText().toString());
                int b = Integer.parseInt(minutesInput.getText().toString());
                cost = (a * 20) * b;
                costText.setText(String.valueOf(cost));
            } catch (NumberFormatException nfe) {
                costText.setText("0");
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);

        //-------- FIRESTORE
        FirebaseFirestore.b().a("1000SUBS_ORDER");


        //---------------------------LAYOUT design
        findViewById(R.id.minutesLabel);

        titleLabel = findViewById(R.id.titleLabel);
        titleLabel.setText("video title");
        viewsLabel = findViewById(R.id.viewsLabel);
        viewsLabel.setText("views");

        Intent intent = getIntent();
        email = intent.getStringExtra("EMAIL");

        minutesLabel = findViewById(R.id.minutesLabel);
        subscriberLabel = findViewById(R.id.subscriberLabel);
        viewTimeText = findViewById(R.id.view_time);
        viewsText = findViewById(R.id.display_views);

        subsRadio = (RadioButton) findViewById(R.id.buySubs);

        minutesInput = findViewById(R.id.minutes);
        minutesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateEstimates();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // ---------------- AUTHEN -----------------------
        // -------------FirebaseAuth INIT
        FirebaseAuth auth = FirebaseAuth.getInstance();
        email = auth.f.A0();
        displayName2 = auth.f.z0();

        subsRadio.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateEstimates();

            }
        });

        note = (EditText) findViewById(R.id.note);
        costText = findViewById(R.id.cost);

        countInput = findViewById(R.id.videos);
        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateEstimates();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        thumbnailView2 = findViewById(R.id.thumbnail2);
        pasteButton = findViewById(R.id.paste);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        pasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ClipData clipData = clipboard.getPrimaryClip();
                if (clipData == null) {
                    Toast.makeText(CampaignActivity.this, "No URL in clipboard, please copy youtube link", Toast.LENGTH_SHORT).show();
                } else {

                    note.setText("video url");
                    ClipData.Item item = clipData.getItemAt(0);
                    if (null != item) {
                        String str = item.getText().toString();
                        note.setText(str);

                        viewsLabel.setText("views");
                        titleLabel.setText("");
                        thumbnailView2.setImageBitmap(null);

                        countInput.setText("5");
                        minutesInput.setText("1");

                        checkActiveOrders();

                        SharedPreferences settings = CampaignActivity.this.getPreferences(MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("accountName", email);
                        editor.apply();

                        GoogleAccountCredential.usingOAuth2(getApplicationContext(),
                                Arrays.asList(new String[]{"https://www.googleapis.com/auth/youtube"}));

                        System.nanoTime();
                        // Load the video thumbnail
                        thumbnailUrl = "https://img.youtube.com/vi/" + youtubeId + "/0.jpg";

                        new ThumbnailLoader(thumbnailView2).execute(new String[]{thumbnailUrl});

                    }
                }

            }
        });

        videoIdText = findViewById(R.id.videoId);

        orderButton = (Button) findViewById(R.id.order1000);
        orderButton.setEnabled(false);

        checkActiveOrders();

        note.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b == false) {
                    checkActiveOrders();
                }

            }
        });

        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (note.getText().toString().equals("video url")) {
                    Toast.makeText(CampaignActivity.this, "Input Youtube URL", Toast.LENGTH_SHORT).show();
                    note.setFocusable(true);
                } else if (countInput.getText().toString().equals("")) {
                    Toast.makeText(CampaignActivity.this, "Input subscriber count", Toast.LENGTH_SHORT).show();
                    countInput.setFocusable(true);
                } else if (videoIdText.getText().toString().equals("video id")) {
                    Toast.makeText(CampaignActivity.this, "Can't detect YOUTUBE link, input new link", Toast.LENGTH_SHORT).show();
                } else {

                    //1---- Kiểm tra videos request có out of range ko và có nhập đúng số hay ko range 5~50
                    try {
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
                    if (!subsRadio.isChecked()) {
                        try {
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
                    if (subsRadio.isChecked()) {
                        if (subsInProgress) {
                            Toast.makeText(CampaignActivity.this, "Campaign 'INC Subs' for this video is in processing, please waiting for processing completed.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (viewInProgress) { // nếu mua viewtime
                        Toast.makeText(CampaignActivity.this, "Your campaign INC VIEW for this video is in processing, not yet completed, please input other other video", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //---- Kiểm tra có đủ coins mua ko
                    int totalcoins = coins; //có update từ firestors

                    if (Integer.parseInt(costText.getText().toString()) > totalcoins) {
                        Toast.makeText(CampaignActivity.this, "Your amount of coins is small, please get more coins. ", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //-----------------------------------------

                    AlertDialog.Builder confirmDialog = new AlertDialog.Builder(CampaignActivity.this);

                    confirmDialog.setTitle("Confirm");
                    confirmDialog.setMessage((subsRadio.isChecked() ? "- Increase SUBS.\n\n" : "- Increase VIEWTIME.\n\n")
                            + "- " + costText.getText().toString()
                            + " COINS used for this campaign.\n\nPress Ok to confirm, press Cancel to comeback.");
                    confirmDialog.setNegativeButton("CANCEL", new CancelClickListener());
                    confirmDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            String currentDate = new SimpleDateFormat("yyyy.MM.dd")
                                    .format(new Date());

                            String currentTime = new SimpleDateFormat("HH.mm.ss")
                                    .format(new Date());
                            checkActiveOrders();

                            FirebaseFirestore db = FirebaseFirestore.b();
                            com.google.firebase.firestore.b docRef = db.a("1000SUBS_ORDER");
                            HashMap<String, Object> packageData = new HashMap<>();

                            packageData.put("CHANEL_ID", channelId);
                            packageData.put("EMAIL", email);
                            packageData.put("MENU", "-");
                            packageData.put("ORDER_ACTIVED_AT", currentDate);
                            packageData.put("ORDER_COUNT", Integer.parseInt(countInput.getText().toString()));
                            packageData.put("ORDER_FINISHED", 0);
                            packageData.put("ORDER_FINISHED_AT", "-");
                            packageData.put("YOUTUBE_ID", videoIdText.getText().toString());
                            packageData.put("YOUTUBE_THUMP_URL", thumbnailUrl);
                            packageData.put("TITLE", videoTitle);
                            packageData.put("TIME", currentTime);
                            packageData.put("ACTIVE", 1);
                            packageData.put("BAD", 0);
                            packageData.put("VIEW_COUNT", String.valueOf(viewCount));
                            packageData.put("ONLY_VIEW", !subsRadio.isChecked());
                            packageData.put("VIEW_TIME_SET", Integer.parseInt(minutesInput.getText().toString()));
                            packageData.put("DISPLAY_NAME", displayName2);

                            // Add a new document with a generated ID
                            docRef.m()
                                    .e(packageData);
                            int cntOrder = Integer.parseInt(countInput.getText().toString());
                            int payorder = Integer.parseInt(costText.getText().toString()) * (-1);

                            if (subsRadio.isChecked()) {
                                Toast.makeText(CampaignActivity.this, "Successfully to create campaign INC SUBS for " + String.valueOf(cntOrder) + " items,\nYour order is " + String.valueOf(-payorder) + " COINS\nThankyou.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CampaignActivity.this, "Successfully to create campaign INC VIEWTIME for " + String.valueOf(cntOrder) + " items,\nYour order is " + String.valueOf(-payorder) + " COINS\nThankyou.", Toast.LENGTH_SHORT).show();
                            }

                            db.a("PUPLIC_USER")
                                    .n(email)
                                    .f(
                                            com.google.firebase.firestore.k.b(payorder)
                                            , "COINS");


                            // History lịch sử giao dịch COINS
                            docRef = db.a("PAYMENT_HIS");
                            HashMap<String, Object> historyData = new HashMap<>();

                            historyData.put("COINS", payorder);
                            historyData.put("DATETIME", new SimpleDateFormat("yyyy.MM.dd").format(new Date()));
                            historyData.put("EMAIL", email);
                            if (subsRadio.isChecked()) {
                                historyData.put("SOURCE", "INC SUBS");
                            } else {
                                historyData.put("SOURCE", "INC VIEW");
                            }
                            docRef.m()
                                    .e(historyData);

                            finish();
                        }
                    });

                    AlertDialog dialog = confirmDialog.create();
                    dialog.setCancelable(false);
                    dialog.show();

                    //--- end new dialog
                }

            }
        });

        Button back = (Button) findViewById(R.id.back4);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //-------------- UPDATE TOTAL COINS DisplayTime
        coinsText = findViewById(R.id.textView39);
        FirebaseFirestore.b()
                .a("PUPLIC_USER")
                .n(email)
                .a(new com.google.firebase.firestore.h() {
                    @Override
                    public void a(Object value, com.google.firebase.firestore.m error) {
                        com.google.firebase.firestore.g snapshot = (com.google.firebase.firestore.g) value;
                        if (error != null) {
                            System.err.println("Listen failed: " + error);
                            return;
                        }
                        if (snapshot != null && snapshot.a()) {
                            System.out.println("Current data: " + snapshot.e());

                            String strCoins = new DecimalFormat("#,###,###").format(snapshot.e().get("COINS"));
                            coins = Integer.parseInt(snapshot.e().get("COINS").toString());
                            coinsText.setText(strCoins);

                            final float defaultTextSize = 25f;
                            coinsText.setTextSize(defaultTextSize);
                            new Handler(Looper.getMainLooper()).postDelayed(new ResizeTextRunnable(this), 2000L);

                        } else {
                            System.out.print("Current data: null");
                            Toast.makeText(CampaignActivity.this, "Email " + email + "Current data: null", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        //---------- END Firesstore coins listener

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle clicking the app bar back arrow
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    // ----------- Video Thumnail Loader Class ---------------
    public final class ThumbnailLoader extends AsyncTask {
        public ImageView imageView;
        public ThumbnailLoader(ImageView iv) {
            imageView = iv;
        }

        @Override
        public final Object doInBackground(Object[] objects) {
            String urlString = ((String[]) objects)[0];
            Bitmap bitmap = null;
            try {
                URL url = new URL(urlString);
                bitmap = BitmapFactory.decodeStream(url.openStream());
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Object bitmap) {
            Animation animation = AnimationUtils.loadAnimation(CampaignActivity.this,
                    R.anim.slide_in_left);

            imageView.setAnimation(animation);
            imageView.setImageBitmap((Bitmap) bitmap);

            if (!videoIdText.getText().toString().equals("")) {
                // Turn on Order button
                Drawable btnDrawable = DrawableCompat.wrap(orderButton.getBackground());
                DrawableCompat.setTint(btnDrawable, Color.GREEN);
                orderButton.setBackground(btnDrawable);
                orderButton.setEnabled(true);
            }

        }
    }


}

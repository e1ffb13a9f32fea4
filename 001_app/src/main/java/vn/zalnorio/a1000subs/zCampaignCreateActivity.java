package vn.zalnorio.a1000subs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import app.base.ActivityRef;

import app.callbacks.CampaignCreateClickListener;
import app.callbacks.CampaignDataListener;
import app.callbacks.CheckedChangeHandler;
import app.callbacks.TaskSuccessHandler;
import app.callbacks.VideoUrlTextWatcher;

import java.text.DecimalFormat;

/**
 * Form for a new campaign. The checked package radio and the quantity and duration fields drive
 * the price shown in totalText.
 */
public class zCampaignCreateActivity extends ActivityRef {
    public String pendingTag = "";
    public int tally = 0;
    public final String notes = "";
    public String status = "";
    public EditText linkInput,durationInput,quantityInput,extraInput;
    public Button createButton,cancelButton;
    public RadioButton firstOptionRadio,secondOptionRadio,fifthOptionRadio,thirdOptionRadio,fourthOptionRadio,sixthOptionRadio,extraOptionRadio;
    public ImageView previewImage;
    public TextView labelText,totalText,summaryText;
    public ProgressDialog progressDialog;
    public Boolean countInput = false;
    public int amount = 0;
    public int baseValue=0;
    /**
     * Starts at -1. While it is zero or below, updateTotal uses fixed per-unit prices instead of
     * the duration-based formula.
     */
    public int multiplier=-1;
    public int costText=0;
    public FirebaseFirestore checkButton;
    public ListenerRegistration infoText;
    public ListenerRegistration firstTutorialText;
    public ListenerRegistration confListener;
    public boolean paypalEnabled;
    public WebView webView;
    public TextView termsLink, policyLink;
    public GoogleSignInAccount account;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.campaign_create);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        actionBar().setHomeAsUp(true);
        actionBar().enableHomeButton();
        actionBar().setTitleText(getResources().getString(R.string.added_new_campaigns));
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Looking for data...");
        // The launching intent must carry extras, or this line throws.
        paypalEnabled = getIntent().getExtras().getBoolean("enb_paypal");
        checkButton = FirebaseFirestore.getInstance(); // Khởi tạo Firestore
        account = GoogleSignIn.getLastSignedInAccount(getApplication());
        createButton = (Button) findViewById(R.id.gui);
        cancelButton = (Button) findViewById(R.id.bo_qua);
        linkInput = (EditText) findViewById(R.id.kenh);
        quantityInput = (EditText) findViewById(R.id.so_luong);
        durationInput = (EditText) findViewById(R.id.video_length);
        extraInput = (EditText) findViewById(R.id.other_package);
        TextView view = (TextView) findViewById(R.id.txt_title);
        termsLink = (TextView) findViewById(R.id.term);
        SpannableString termContent = new SpannableString(termsLink.getText());
        termContent.setSpan(new UnderlineSpan(), 0, termContent.length(), 0);
        termsLink.setText(termContent);
        termsLink.setOnClickListener(new CampaignCreateClickListener(this, 2));
        policyLink = (TextView) findViewById(R.id.privacy);
        SpannableString privacyContent = new SpannableString(policyLink.getText());
        privacyContent.setSpan(new UnderlineSpan(), 0, privacyContent.length(), 0);
        policyLink.setText(privacyContent);
        policyLink.setOnClickListener(new CampaignCreateClickListener(this, 3));
        labelText = (TextView) findViewById(R.id.txtIP);
        totalText = (TextView) findViewById(R.id.tong_tien);
        totalText.setText(getString(R.string.total_money) + getString(R.string.VND));
        summaryText = (TextView) findViewById(R.id.payment);
        // Radio buttons
        previewImage = (ImageView) findViewById(R.id.img_view);
        firstOptionRadio = (RadioButton) findViewById(R.id.r_video_1);
        secondOptionRadio = (RadioButton) findViewById(R.id.r_video_2);
        fourthOptionRadio = (RadioButton) findViewById(R.id.r_video_4);
        thirdOptionRadio = (RadioButton) findViewById(R.id.r_video_3);
        RadioButton button = (RadioButton) findViewById(R.id.r_subs_2);
        fifthOptionRadio = (RadioButton) findViewById(R.id.r_subs_1);
        sixthOptionRadio = (RadioButton) findViewById(R.id.r_subs_3);
        extraOptionRadio = (RadioButton) findViewById(R.id.r_other);
        // Each radio gets its own index, 0 to 6. The index order does not follow the field names:
        // thirdOptionRadio gets 2 and fifthOptionRadio gets 4.
        firstOptionRadio.setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
        secondOptionRadio.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
        thirdOptionRadio.setOnCheckedChangeListener(new CheckedChangeHandler(this, 2));
        fourthOptionRadio.setOnCheckedChangeListener(new CheckedChangeHandler(this, 3));
        fifthOptionRadio.setOnCheckedChangeListener(new CheckedChangeHandler(this, 4));
        sixthOptionRadio.setOnCheckedChangeListener(new CheckedChangeHandler(this, 5));
        extraOptionRadio.setOnCheckedChangeListener(new CheckedChangeHandler(this, 6));
        createButton.setOnClickListener(new CampaignCreateClickListener(this, 0));
        // Both inputs get watchers, since the total depends on quantity and on duration.
        quantityInput.addTextChangedListener(new VideoUrlTextWatcher(this, 0));
        durationInput.addTextChangedListener(new VideoUrlTextWatcher(this, 1));
        cancelButton.setOnClickListener(new CampaignCreateClickListener(this, 1));
        // Any earlier registration is removed before a new one is added, so each source has at
        // most one live listener.
        ListenerRegistration listenerRegistration=infoText;
        if (listenerRegistration != null) {
            listenerRegistration.remove();
        }
        // Both user documents are keyed by the account email, so a signed-in account is required
        // here.
        infoText = checkButton.collection("USERX").document(account.getEmail()).addSnapshotListener(new CampaignDataListener(this, 0));
        ListenerRegistration listenerRegistration2=firstTutorialText;
        if (listenerRegistration2 != null) {
            listenerRegistration2.remove();
        }
        firstTutorialText = checkButton.collection("PUPLIC_USER").document(account.getEmail()).addSnapshotListener(new CampaignDataListener(this, 1));
        ListenerRegistration listenerRegistration3=confListener;
        if (listenerRegistration3 != null) {
            listenerRegistration3.remove();
        }
        // This listens to the whole CONF collection, not a single document.
        confListener = checkButton.collection("CONF").addSnapshotListener(new CampaignDataListener(this, 2));
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.instruction, menu);
        return true;
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.call_menu) {
                // Fetches this fixed CONF document once per tap, instead of listening to it.
                checkButton.collection("CONF").document("h0seKW9lNJ5wiPPLBR2b").get()
                        .addOnSuccessListener(new TaskSuccessHandler(this, 4));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
        // Up only finishes here and sets no result.
        finish();
        return true;
    }
    // Hàm để update total có thể gọi ở ngoài
    public static void updateTotal(zCampaignCreateActivity activity){
        // The sixth option allows a 1-minute minimum and the others 3. This is only a hint and is
        // not enforced here.
        if (!activity.sixthOptionRadio.isChecked()) {
            activity.durationInput.setHint("3 - 30 Min");
        } else {
            activity.durationInput.setHint("1 - 30 Min");
        }
        if (activity.extraOptionRadio.isChecked()) {
            activity.extraInput.setVisibility(View.VISIBLE);
        } else {
            activity.extraInput.setVisibility(View.GONE);
        }
        // If either field is empty, the total shows 0, even in fixed-price mode where duration
        // does not affect the price.
        if (activity.quantityInput.getText().toString().equals("") || activity.durationInput.getText().toString().equals("")) {
            activity.totalText.setText(activity.getResources().getString(R.string.total_money) + " " + "0" + " " + activity.getString(R.string.VND));
        } else if (activity.multiplier <= 0) {
            if (activity.firstOptionRadio.isChecked()) {
                activity.amount = (Integer.parseInt(activity.quantityInput.getText().toString()) * 100);
            }
            if (activity.secondOptionRadio.isChecked()) {
                activity.amount = (Integer.parseInt(activity.quantityInput.getText().toString()) * 50);
            }
            if (activity.fifthOptionRadio.isChecked()) {
                activity.amount = (Integer.parseInt(activity.quantityInput.getText().toString()) * 50);
            }
            if (activity.sixthOptionRadio.isChecked()) {
                activity.amount = (Integer.parseInt(activity.quantityInput.getText().toString()) * 50);
            }
            if (activity.thirdOptionRadio.isChecked()) {
                activity.amount = (Integer.parseInt(activity.quantityInput.getText().toString()) * 100);
            }
            if (activity.fourthOptionRadio.isChecked()) {
                activity.amount = (Integer.parseInt(activity.quantityInput.getText().toString()) * 200);
            }
            // Groups digits in thousands, so 1234567 becomes "1,234,567". The separator comes from
            // the default locale.
            String format = new DecimalFormat("#,###,###").format((long) activity.amount);
            activity.totalText.setText(activity.getResources().getString(R.string.total_money) + " " + format + " " + activity.getString(R.string.VND));
        } else {
            // Duration-based prices, using multiplier 10, duration 5 and quantity 20. The first
            // option gives 20 × (10×2 + 5×10) = 1,400. The second and fifth give 20 × (10 + 5×10)
            // = 1,200. The third, fourth and sixth give 20 × (5×10) = 1,000. The arithmetic is in
            // int, so the product must fit in int range.
            if (activity.firstOptionRadio.isChecked()) {
                activity.amount = (Integer.parseInt(activity.quantityInput.getText().toString()) * ((activity.multiplier * 2) + (Integer.parseInt(activity.durationInput.getText().toString()) * activity.multiplier)));
            }
            if (activity.secondOptionRadio.isChecked()) {
                activity.amount = (Integer.parseInt(activity.quantityInput.getText().toString()) * (activity.multiplier + (Integer.parseInt(activity.durationInput.getText().toString()) * activity.multiplier)));
            }
            if (activity.fifthOptionRadio.isChecked()) {
                activity.amount = (Integer.parseInt(activity.quantityInput.getText().toString()) * (activity.multiplier + (Integer.parseInt(activity.durationInput.getText().toString()) * activity.multiplier)));
            }
            if (activity.thirdOptionRadio.isChecked()) {
                activity.amount = (Integer.parseInt(activity.quantityInput.getText().toString()) * (Integer.parseInt(activity.durationInput.getText().toString()) * activity.multiplier));
            }
            if (activity.fourthOptionRadio.isChecked()) {
                activity.amount = (Integer.parseInt(activity.quantityInput.getText().toString()) * (Integer.parseInt(activity.durationInput.getText().toString()) * activity.multiplier));
            }
            if (activity.sixthOptionRadio.isChecked()) {
                activity.amount = (Integer.parseInt(activity.quantityInput.getText().toString()) * (Integer.parseInt(activity.durationInput.getText().toString()) * activity.multiplier));
            }
            String format2 = new DecimalFormat("#,###,###").format((long) activity.amount);
            activity.totalText.setText(activity.getResources().getString(R.string.total_money) + " " + format2 + " " + activity.getString(R.string.VND));
        }
    }
}

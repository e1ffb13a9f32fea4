/*
 * Lets the user turn a pasted YouTube link into a campaign. The check button pulls a video id out
 * of the link and downloads its thumbnail. Only a decoded thumbnail marks the video valid and
 * enables the create button. Every type-radio change and every edit of the count or minutes field
 * reruns refreshCost, which keeps totalCoins, campaignCost and the shown total current. The create
 * button checks the link, count, minutes and coin limit, builds a confirmation dialog, and queries
 * Firestore for active campaigns with the same video and type. onCreate registers three snapshot
 * listeners that receive this activity, and onDestroy removes them.
 */
package vn.zalnorio.a1000subs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * Screen for creating a campaign. The user pastes a video link, checks it by loading its
 * thumbnail, picks a type, count and base value, and the coin cost is shown before confirming.
 * Form for a new campaign. The checked package radio and the quantity and duration fields drive
 * the price shown in totalText.
 */
public class zCampaignCreateActivity extends AppCompatActivity {

    /**
     * Set in onCreate from the last signed-in Google account; signInAccount holds the same object.
     */
    public GoogleSignInAccount account;
    public EditText linkText;
    public EditText countInput;
    public EditText minutesInput;
    public EditText customCountInput;
    public ProgressDialog progressDialog;
    public int keyCoins=0;
    public TextView infoText;
    /**
     * The last cost computed by refreshCost. The create check compares it to the coin limit and
     * the confirmation message prints it; neither recomputes it.
     */
    public int totalCoins = 0;
    /**
     * The coin limit checked at create time. The click handler copies it into a local and lowers
     * that copy to serverMaxCoins unless serverMaxCoins is -999.
     */
    public int maxCoins = 0;
    /**
     * Filled by the check button from the link, and left empty when no known link prefix matches.
     * It builds the thumbnail URL and keys the duplicate-campaign query.
     */
    public String videoId = "";
    public String channelId = "";
    public ImageView thumbnailView;
    public String thumbnailUrl = "";
    /**
     * Written only by ThumbnailLoader.onPostExecute: true when a bitmap was decoded, false
     * otherwise.
     */
    public Boolean videoValid = false;
    // The link the last check read; videoValid and videoId hold for this link only.
    public String checkedLink = "";
    /**
     * Set just before the duplicate query: 0 for the first type radio, 1 second, 2 third, 3
     * fourth, 4 fifth, 5 minute-range.
     */
    public  int campaignType = 0;
    /**
     * Starts at -1, so refreshCost uses flat per-unit prices until something stores a positive
     * rate.
     */
    public int priceRate = -1;
    public String decodedKey = "";
    /**
     * The server-side coin cap. The value -999 turns the cap off in the create check.
     */
    public int serverMaxCoins = 0;
    public TextView termsLink, policyLink;
    // price_on_min from CONF, written by CampaignDataListener.
    public int minutePrice = 0;
    public WebView previewWebView;
    public FirebaseFirestore firestore;
    public GoogleSignInAccount signInAccount;
    public ProgressDialog lookupDialog;
    public boolean enablePaypal;

    public Double coinRate;
    // The cost CampaignConfirmListener books; refreshCost copies totalCoins into it.
    public int campaignCost = 0;

    public String linkVideoId = "";
    public int coins = 0;
    public final String notes = "";
    /**
     * onCreate assigns these to the same views as the older-named fields: linkInput is linkText,
     * quantityInput is countInput, durationInput is minutesInput, extraInput is customCountInput.
     */
    public EditText linkInput,durationInput,quantityInput,extraInput;
    public Button checkLinkButton,createButton;
    /**
     * Each option radio is aliased in onCreate to a type radio field below, and the code reads
     * only the type radio names.
     */
    public RadioButton firstOptionRadio,secondOptionRadio,fifthOptionRadio,thirdOptionRadio,fourthOptionRadio,sixthOptionRadio,extraOptionRadio;
    public ImageView previewImage;
    public TextView labelText,totalText,summaryText;
    public int amount = 0;
    public int multiplier=-1;
    public boolean paypalEnabled;
    public WebView webView;

    public RadioButton firstTypeRadio;
    public RadioButton secondTypeRadio;
    public RadioButton thirdTypeRadio;
    public RadioButton fourthTypeRadio;
    public RadioButton fifthTypeRadio;
    public RadioButton minuteRangeRadio;

    public RadioButton customCountRadio;

    /**
     * Each registration is kept so that onCreate can replace it and onDestroy can remove it.
     */
    public com.google.firebase.firestore.ListenerRegistration userListener;
    public com.google.firebase.firestore.ListenerRegistration publicUserListener;
    public com.google.firebase.firestore.ListenerRegistration configListener;

    /**
     * Recomputes the cost text and totalCoins from the current inputs and selected type. The
     * createButton's limit check reads totalCoins, so this must run after every input or type
     * change.
     */
    public static void refreshCost(zCampaignCreateActivity activity) {
        // The hint range mirrors the check in createButton's listener: 1 to 30 for minute-range, 3 to
        // 30 otherwise.
        if (!activity.minuteRangeRadio.isChecked()) {
            activity.minutesInput.setHint("3 - 30 Min");
        } else {
            activity.minutesInput.setHint("1 - 30 Min");
        }

        // The custom-count field is shown only while its radio is checked. Unchecking the radio
        // hides it again because the same listener fires.
        if(activity.customCountRadio.isChecked()){
            activity.customCountInput.setVisibility(View.VISIBLE);
        } else {
            activity.customCountInput.setVisibility(View.GONE);
        }

        // Both fields must be non-empty even in the flat-rate branch, where minutesInput is never
        // read. This guard keeps parseInt from seeing an empty string, but any other non-integer
        // text still throws NumberFormatException.
        if (activity.countInput.getText().toString().equals("") || activity.minutesInput.getText().toString().equals("")) {
            // totalCoins is not reset on this path, so the assignment at the end still copies the
            // previous total into campaignCost while the screen shows 0.
            activity.totalText.setText(activity.getResources().getString(R.string.total_money) + " 0 " + activity.getString(R.string.VND));
        } else {
            // A priceRate of zero or less, including the initial -1, selects flat per-unit prices.
            // For example, 20 units at the second type cost 20 * 50 = 1000 coins.
            if (activity.priceRate <= 0) {
                // These ifs are independent, not else-if. When only the custom-count radio is
                // checked, no branch assigns, and totalCoins keeps its previous value.
                if (activity.firstTypeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * 100;
                }

                if (activity.secondTypeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * 50;
                }

                if (activity.fifthTypeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * 50;
                }

                if (activity.minuteRangeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * 50;
                }

                if (activity.thirdTypeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * 100;
                }

                if (activity.fourthTypeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * 200;
                }

                // The pattern groups digits by thousands with the locale's separator. For example,
                // a total of 1000 shows as 1,000 and 480 stays 480.
                String formatStr = new DecimalFormat("#,###,###").format(activity.totalCoins);
                activity.totalText.setText(activity.getResources().getString(R.string.total_money)  + " " + formatStr + " " +  activity.getString(R.string.VND) );
            } else {
                // With a positive priceRate the price grows with minutesInput. For example, with
                // priceRate 2, base 10 and count 20, the first type costs 20 * (2*10 + 2*2) = 480
                // coins.
                if (activity.firstTypeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * ((activity.priceRate * Integer.parseInt(activity.minutesInput.getText().toString())) + (activity.priceRate*2));
                }

                // The second and fifth types add one priceRate per unit. The same inputs give 20 *
                // (2*10 + 2) = 440 coins.
                if (activity.secondTypeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * ((activity.priceRate * Integer.parseInt(activity.minutesInput.getText().toString())) + activity.priceRate);
                }

                if (activity.fifthTypeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * ((activity.priceRate * Integer.parseInt(activity.minutesInput.getText().toString())) + activity.priceRate);
                }

                // The third, fourth and minute-range types use only priceRate * base. The same
                // inputs give 20 * 20 = 400 coins.
                if (activity.thirdTypeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * (activity.priceRate * Integer.parseInt(activity.minutesInput.getText().toString()));
                }

                if (activity.fourthTypeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * (activity.priceRate * Integer.parseInt(activity.minutesInput.getText().toString()));
                }

                if (activity.minuteRangeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * (activity.priceRate * Integer.parseInt(activity.minutesInput.getText().toString()));
                }

                String formatStr = new DecimalFormat("#,###,###").format(activity.totalCoins);
                activity.totalText.setText(activity.getResources().getString(R.string.total_money)  + " " + formatStr + " " +  activity.getString(R.string.VND) );
            }

        }
        // campaignCost always equals totalCoins after a refresh, whichever branch ran.
        activity.campaignCost = activity.totalCoins;
    }

    // Hàm để update total có thể gọi ở ngoài
    public static void updateTotal(zCampaignCreateActivity activity){
        // 001's rendering of refreshCost: the same hints, visibility and cost.
        refreshCost(activity);
    }

    /**
     * onCreate builds the screen. It binds views and their aliases, wires the links, radios, text
     * fields and both buttons, and finally attaches the Firestore listeners. Those listeners need
     * the Firestore instance and the account, which are set earlier in this method.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.campaign_create);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.added_new_campaigns));

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        previewWebView = webView;
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Looking for data...");
        lookupDialog = progressDialog;
        // getExtras() must be non-null, so the starting intent has to carry extras. getBoolean
        // returns false when the key is absent.
        paypalEnabled = getIntent().getExtras().getBoolean("enb_paypal");
        enablePaypal = paypalEnabled;

        firestore = FirebaseFirestore.getInstance(); // Khởi tạo Firestore
        account = GoogleSignIn.getLastSignedInAccount(getApplication());
        signInAccount = account;

        checkLinkButton = (Button) findViewById(R.id.gui);
        createButton = (Button) findViewById(R.id.bo_qua);

        linkInput = (EditText) findViewById(R.id.kenh);
        linkText = linkInput;
        quantityInput = (EditText) findViewById(R.id.so_luong);
        countInput = quantityInput;
        durationInput = (EditText) findViewById(R.id.video_length);
        minutesInput = durationInput;
        extraInput = (EditText) findViewById(R.id.other_package);
        customCountInput = extraInput;


        TextView titleView = (TextView) findViewById(R.id.txt_title);
        termsLink = (TextView) findViewById(R.id.term);
        // The underline spans the whole label text. The click then opens a fixed video link in
        // whatever app handles ACTION_VIEW.
        SpannableString termContent = new SpannableString(termsLink.getText());
        termContent.setSpan(new UnderlineSpan(), 0, termContent.length(), 0);
        termsLink.setText(termContent);
        termsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/watch?v=2wy_76lOufg"));
                startActivity(intent);
            }
        });

        policyLink = (TextView) findViewById(R.id.privacy);
        // The same underline and open-link treatment as the terms label.
        SpannableString privacyContent = new SpannableString(policyLink.getText());
        privacyContent.setSpan(new UnderlineSpan(), 0, privacyContent.length(), 0);
        policyLink.setText(privacyContent);
        policyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/watch?v=0rb5qAEZJW0"));
                startActivity(intent);
            }
        });

        labelText = (TextView) findViewById(R.id.txtIP);
        totalText = (TextView) findViewById(R.id.tong_tien);
        // This placeholder is shown until the first refreshCost call replaces it.
        totalText.setText(getString(R.string.total_money) + getString(R.string.VND));
        summaryText = (TextView) findViewById(R.id.payment);
        infoText = summaryText;
        // Radio buttons
        previewImage = (ImageView) findViewById(R.id.img_view);
        thumbnailView = previewImage;

        firstOptionRadio = (RadioButton) findViewById(R.id.r_video_1);
        firstTypeRadio = firstOptionRadio;
        secondOptionRadio = (RadioButton) findViewById(R.id.r_video_2);
        secondTypeRadio = secondOptionRadio;
        fourthOptionRadio = (RadioButton) findViewById(R.id.r_video_4);
        fourthTypeRadio = fourthOptionRadio;
        thirdOptionRadio = (RadioButton) findViewById(R.id.r_video_3);
        thirdTypeRadio = thirdOptionRadio;
        RadioButton subsRadio = (RadioButton) findViewById(R.id.r_subs_2);
        fifthOptionRadio = (RadioButton) findViewById(R.id.r_subs_1);
        fifthTypeRadio = fifthOptionRadio;
        sixthOptionRadio = (RadioButton) findViewById(R.id.r_subs_3);
        minuteRangeRadio = sixthOptionRadio;
        extraOptionRadio = (RadioButton) findViewById(R.id.r_other);
        customCountRadio = extraOptionRadio;

        // A checked-change listener fires for the button that is unchecked as well as the one that
        // is checked, so switching types can call refreshCost twice. Both calls read the same
        // final state.
        firstTypeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshCost(zCampaignCreateActivity.this);
            }
        });

        secondTypeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshCost(zCampaignCreateActivity.this);
            }
        });

        thirdTypeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshCost(zCampaignCreateActivity.this);
            }
        });

        fourthTypeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshCost(zCampaignCreateActivity.this);
            }
        });

        fifthTypeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshCost(zCampaignCreateActivity.this);
            }
        });


        minuteRangeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshCost(zCampaignCreateActivity.this);
            }
        });

        customCountRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshCost(zCampaignCreateActivity.this);
            }
        });

        checkLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extraction runs synchronously in this handler, so the dialog is dismissed
                // further down in the same call. Only the thumbnail download runs in the
                // background.
                lookupDialog.show();
                videoId = "";
                labelText.setText("");
                // A fresh VideoPageClient is installed on every check, but this handler never
                // loads a page into the web view.
                previewWebView.setWebViewClient(new VideoPageClient(zCampaignCreateActivity.this));
                RadioGroup radioGroup = findViewById(R.id.service_button_group);
                String link = linkText.getText().toString();
                // Recording the link here lets the create button reject a link edited after its
                // check.
                checkedLink = link;
                radioGroup.setVisibility(View.VISIBLE);

                videoId = "";
                // Each substring offset equals the length of the matched prefix: 32, 17, and 27
                // including the slash after "shorts". This only yields the id when the link starts
                // with that prefix, since contains() matches anywhere. The id ends where the link's
                // parameters start (a start time, a playlist, a share suffix).
                if (link.toUpperCase().contains("https://www.youtube.com/watch?v=".toUpperCase())) {
                    // Example: a link ending in watch?v=abc&t=5 gives substring(32) = abc&t=5, and
                    // splitting on & leaves abc.
                    videoId = link.substring(32).split("&")[0];
                } else if (link.toUpperCase().contains("https://youtu.be/".toUpperCase())) {
                    // A trailing "?si=" share suffix, or any other query, is cut off.
                    int end = link.indexOf("?");
                    // Example: with youtu.be/abc?si=x the question mark sits at index 20, so
                    // substring(17, 20) = abc.
                    videoId = end < 0 ? link.substring(17) : link.substring(17, end);
                } else if (link.toUpperCase().contains("https://youtube.com/shorts".toUpperCase())) {
                    // For shorts links, any trailing share suffix or query is cut off. Without one,
                    // the id runs to the end of the link.
                    int end = link.indexOf("?feature=share");
                    // The share suffix is searched first. Any other query is the fallback.
                    // Example: shorts/abc?feature=share cuts at index 30 and gives abc.
                    if (end < 0) end = link.indexOf("?");
                    videoId = end < 0 ? link.substring(27) : link.substring(27, end);
                } else if (link.toUpperCase().contains("https://play.google.com/store/apps/details?id=".toUpperCase())) {
                    // app links are not handled
                }

                // The toast reports a link the code could not parse, but the thumbnail download
                // below still runs with the empty id.
                if (!videoId.equals("")) {
                    labelText.setText("VIDEO_ID = " + videoId);
                }else {
                    Toast.makeText(zCampaignCreateActivity.this,getString(R.string.bad_video),Toast.LENGTH_SHORT).show();
                }

                lookupDialog.dismiss();
                // Loading the thumbnail is what validates the video: only a decoded bitmap sets
                // videoValid and enables createButton.
                thumbnailUrl = "https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
                // The AsyncTask decodes off the main thread and delivers the bitmap to
                // onPostExecute on the main thread, where videoValid and the button state change.
                new ThumbnailLoader(thumbnailView).execute(thumbnailUrl);

            }
        });


        // onTextChanged recalculates after every keystroke, so the total tracks partial input. It
        // reads the field's current text, not the callback arguments.
        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshCost(zCampaignCreateActivity.this);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The minutes field drives the hint range and the positive-rate formulas, so it gets the
        // same per-keystroke recalculation.
        minutesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshCost(zCampaignCreateActivity.this);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Validation runs in order: link present, link checked and unchanged, count, minutes, then
        // coin limit. Any failure shows a message and leaves ok false. Only a full pass builds the
        // confirmation and runs the duplicate query.
        createButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String link = linkText.getText().toString();
                boolean ok = false;
                if (link.equals("")) {
                    Toast.makeText(zCampaignCreateActivity.this, "Video URL is empty, please paste URL then click CHECK", Toast.LENGTH_LONG).show();
                } else if (!videoValid || !link.equals(checkedLink)) {
                    Toast.makeText(zCampaignCreateActivity.this, "Bad video URL, please input other video!", Toast.LENGTH_LONG).show();
                } else {
                    // The count must fall from 10 to 1000 inclusive. For example, 9 and 1001 are
                    // rejected.
                    int maxCount = 1000;
                    int count = 0;
                    int minutes = 0;

                    try {
                        // Any parse failure, including empty text or a number beyond int range,
                        // shows a message and ends the click.
                        count = Integer.parseInt(countInput.getText().toString());
                    } catch (Exception e) {
                        Toast.makeText(zCampaignCreateActivity.this, getString(R.string.amount_bad_value), Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (count < 10 || count > maxCount) {
                        Toast.makeText(zCampaignCreateActivity.this, getString(R.string.bad_amount), Toast.LENGTH_LONG).show();
                    } else {
                        // The local shadows the field. Example: with a limit of 5000 and
                        // serverMaxCoins 3000 the local becomes 3000. With serverMaxCoins -999 it
                        // stays 5000.
                        int maxCoins = zCampaignCreateActivity.this.maxCoins;
                        // -999 means there is no server-side limit
                        if (serverMaxCoins != -999) {
                            if(maxCoins > serverMaxCoins) maxCoins = serverMaxCoins;
                        }
                        try {
                            minutes = Integer.parseInt(minutesInput.getText().toString());
                        } catch (Exception e) {
                            Toast.makeText(zCampaignCreateActivity.this, getString(R.string.error_bad_duration), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The minute ranges here match the hints set by refreshCost: 3 to 30 for
                        // most types and 1 to 30 for the minute-range type.
                        if (!minuteRangeRadio.isChecked()) {
                            if (minutes < 3 || minutes > 30) {
                                Toast.makeText(zCampaignCreateActivity.this, getString(R.string.error_multiply), Toast.LENGTH_LONG).show();
                            } else if (totalCoins > maxCoins) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(zCampaignCreateActivity.this);
                                String title = getResources().getString(R.string.dialog_title_text);
                                builder.setTitle(title);
                                builder.setMessage(R.string.error_balance);
                                // The positive button carries the noButton label and hands off to
                                // OpenCoinsClickListener2. The negative button carries the
                                // yesButton label and uses NoopDialogClickListener.
                                builder.setPositiveButton(zCampaignCreateActivity.this.getResources().getString(R.string.noButton), new OpenCoinsClickListener2(zCampaignCreateActivity.this));
                                builder.setNegativeButton(zCampaignCreateActivity.this.getResources().getString(R.string.yesButton), new NoopDialogClickListener());
                                builder.show();
                            } else {
                                ok = true;
                            }
                        } else {
                            if (minutes < 1 || minutes > 30) {
                                Toast.makeText(zCampaignCreateActivity.this, getString(R.string.error_multiply), Toast.LENGTH_LONG).show();
                            } else if (totalCoins > maxCoins) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(zCampaignCreateActivity.this);
                                String title = getResources().getString(R.string.dialog_title_text);
                                builder.setTitle(title);
                                builder.setMessage(R.string.error_balance);
                                builder.setPositiveButton(zCampaignCreateActivity.this.getResources().getString(R.string.noButton), new OpenCoinsClickListener2(zCampaignCreateActivity.this));
                                builder.setNegativeButton(zCampaignCreateActivity.this.getResources().getString(R.string.yesButton), new NoopDialogClickListener());
                                builder.show();
                            } else {
                                ok = true;
                            }
                        }
                    }
                }
                // Every failed check above has already shown its own message, so returning here
                // adds nothing.
                if (ok == false) return;

                AlertDialog.Builder builder = new AlertDialog.Builder(zCampaignCreateActivity.this);
                builder.setTitle(R.string.success_dialog_text);
                String messageBody = "";
                // The message prefix comes from the checked type. When only the custom-count radio
                // is checked, none matches and the prefix stays empty.
                if (firstTypeRadio.isChecked()) {
                    messageBody = zCampaignCreateActivity.this.getApplicationContext().getResources().getString(R.string.follow1k);
                }

                else if (secondTypeRadio.isChecked()) {
                    messageBody = zCampaignCreateActivity.this.getApplicationContext().getResources().getString(R.string.like1k);
                }

                else if (fifthTypeRadio.isChecked()) {
                    messageBody = zCampaignCreateActivity.this.getApplicationContext().getResources().getString(R.string.sub1k);
                }

                else if (thirdTypeRadio.isChecked()) {
                    messageBody = zCampaignCreateActivity.this.getApplicationContext().getResources().getString(R.string.view1k);
                }

                else if (fourthTypeRadio.isChecked()) {
                    messageBody = zCampaignCreateActivity.this.getApplicationContext().getResources().getString(R.string.comment1k);
                }

                else if (minuteRangeRadio.isChecked()) {
                    messageBody = zCampaignCreateActivity.this.getApplicationContext().getResources().getString(R.string.explore_campaign);
                }

                // The count is printed as typed, and totalCoins is printed without the grouping
                // used in totalText.
                messageBody = messageBody + " : " +getResources().getString(R.string.zpost_pc1) + " " + countInput.getText().toString() + " campaigns, " + String.valueOf(totalCoins)  + " COINS "+ getString(R.string.pless)+"\n" +
                        "\n" +
                        "Note : your campaign will be deleted without reporting and refund in those cases :\n" +
                        "- The video can't be play\n" +
                        "- User can't input comments (only for campaign 'GET COMMENTS'\n" +
                        "\n" +
                        "Select OK to confirm!";
                builder.setMessage(messageBody);

                // Only the cancel button is set here. The builder is not shown in this method; it
                // is handed to CampaignQueryListener with the query result.
                builder.setNegativeButton("CANCEL", new ConfirmCancelListener());

                // When none of these radios is checked, campaignType keeps its earlier value,
                // starting at 0.
                if (firstTypeRadio.isChecked()) {
                    campaignType = 0;
                }

                else if (secondTypeRadio.isChecked()) {
                    campaignType = 1;
                }

                else if (thirdTypeRadio.isChecked()) {
                    campaignType = 2;
                }

                else if (fourthTypeRadio.isChecked()) {
                    campaignType = 3;
                }

                else if (fifthTypeRadio.isChecked()) {
                    campaignType = 4;
                }

                else if (minuteRangeRadio.isChecked()) {
                    campaignType = 5;
                }

                // All three equality filters must match, so only active campaigns of the same
                // video and type are returned. Only a success listener is attached.
                firestore.collection("CAMPAIGN").whereEqualTo("VIDEO_ID", videoId)
                        .whereEqualTo("TYPE",campaignType)
                        .whereEqualTo("ACTIVE", true)
                        .get()
                        .addOnSuccessListener(new CampaignQueryListener(zCampaignCreateActivity.this,builder));
            }

        });


        // Any earlier registration is removed first so only one listener per field stays attached.
        // Both user documents are keyed by the account email, so a signed-in account is required
        // here.
        if (userListener != null) userListener.remove();
        // MykeyListener receives this activity and is notified on every change to the user's USERX
        // document.
        userListener = firestore.collection("USERX")
                .document(signInAccount.getEmail())
                .addSnapshotListener(new MykeyListener(this));


        if (publicUserListener != null) publicUserListener.remove();
        // CoinsBalanceListener receives this activity and follows the user's PUPLIC_USER document
        // the same way.
        publicUserListener=  firestore
                .collection("PUPLIC_USER")
                .document(signInAccount.getEmail())
                .addSnapshotListener(new CoinsBalanceListener(this));


        // The config listener follows the same remove-then-register rule.
        // This listens to the whole CONF collection, not a single document.
        if(configListener!=null) configListener.remove();
        configListener = firestore.collection("CONF")
                .addSnapshotListener(new PriceListener(zCampaignCreateActivity.this));
    }


    /**
     * An inner class, so onPostExecute writes the activity's videoValid and toggles its views
     * directly. Each check starts a new instance bound to thumbnailView.
     */
    public final class ThumbnailLoader extends AsyncTask<String, Void, Bitmap> {

        public ImageView imageView = null;

        public ThumbnailLoader(ImageView imageView) {
            this.imageView = imageView;
            // Clearing the image at once keeps an earlier video's thumbnail from showing while the
            // new one loads.
            this.imageView.setImageBitmap(null);
        }

        /**
         * Any exception, whether from a malformed URL, a network failure or a read error, is
         * logged and leaves the result null. decodeStream also returns null for data it cannot
         * decode, and onPostExecute treats both cases the same.
         */
        @Override
        public Bitmap doInBackground(String... urls) {
            String urlPath = urls[0];
            Bitmap image = null;
            try {
                URL url = new URL(urlPath);
                InputStream inputStream = url.openStream();
                image = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return image;
        }

        /**
         * Runs on the main thread. A null bitmap clears the image view as well as marking the
         * video invalid.
         */
        @Override
        public void onPostExecute(Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
            // On success createButton is enabled. On failure it is disabled and the preview
            // views are hidden, so a stale valid state cannot carry over from an earlier check.
            if (bitmap != null) {
                videoValid = true;
                createButton.setEnabled(true);
                thumbnailView.setVisibility(View.VISIBLE);
                labelText.setVisibility(View.VISIBLE);
            } else {
                videoValid = false;
                createButton.setEnabled(false);
                thumbnailView.setVisibility(View.GONE);
                labelText.setVisibility(View.GONE);
                previewWebView.setVisibility(View.GONE);
                Toast.makeText(zCampaignCreateActivity.this, getString(R.string.msg_invalid_input), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inflates the instruction menu. Its call_menu item is handled in onOptionsItemSelected.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.instruction, menu);
        return true;
    }

    /**
     * Destroys the WebView after the activity's own teardown so its resources are released with
     * the screen; the three snapshot listeners go with it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        webView.destroy();
        // These assume onCreate assigned all three registrations.
        userListener.remove();
        publicUserListener.remove();
        configListener.remove();
    }

    /**
     * Home finishes the activity. The call_menu item reads one fixed CONF document and opens its
     * yt_link_help_create_campaign link. A missing document does nothing, and a missing field
     * shows a toast. Other items fall through to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.call_menu) {
                // The fetch is asynchronous, so true is returned at once and the viewer opens
                // later, in the success callback.
                firestore.collection("CONF").document("h0seKW9lNJ5wiPPLBR2b")
                        .get()
                        .addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener() {
                            @Override
                            public void onSuccess(Object result) {
                                com.google.firebase.firestore.DocumentSnapshot documentSnapshot = (com.google.firebase.firestore.DocumentSnapshot) result;
                                if (documentSnapshot != null) {
                                    if (documentSnapshot.exists()) {
                                        String help = documentSnapshot.getString("yt_link_help_create_campaign");
                                        if (help != null) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(help));
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(zCampaignCreateActivity.this, "Helps is not available at this time", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        });
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}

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

import androidx.appcompat.app.AlertController;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * Screen for creating a campaign. The user pastes a video link, checks it by loading its
 * thumbnail, picks a type, count and base value, and the coin cost is shown before confirming.
 */
public class zCampaignCreateActivity extends androidx.appcompat.app.j {

    public Button account;
    public Button checkButton;
    public EditText status;
    public EditText countInput;
    public EditText baseValue;
    public EditText customCountInput;
    public TextView progressDialog;
    public TextView costText;
    public TextView infoText;
    public int totalCoins = 0;
    public int maxCoins = 0;
    public String videoId = "";
    public String videoTitle = "";
    public ImageView thumbnailView;
    public String thumbnailUrl = "";
    public Boolean videoValid = false;
    public  int campaignType = 0;
    public int bonusRate = -1;
    public String statusText = "";
    public int serverMaxCoins = 0;
    public TextView firstTutorialText;
    public TextView confListener;
    public WebView webView2;
    public FirebaseFirestore firestore;
    public GoogleSignInAccount signInAccount;
    public ProgressDialog progressDialog2;
    public boolean paypalEnabled2;

    public Double coinRate;


    public RadioButton firstTypeRadio;
    public RadioButton secondTypeRadio;
    public RadioButton thirdTypeRadio;
    public RadioButton fourthTypeRadio;
    public RadioButton fifthTypeRadio;
    public RadioButton minuteRangeRadio;

    public RadioButton customCountRadio;

    public com.google.firebase.firestore.core.y userListener;
    public com.google.firebase.firestore.core.y publicUserListener;
    public com.google.firebase.firestore.core.y configListener;

    /**
     * Recomputes the cost text and totalCoins from the current inputs and selected type. The
     * account button's limit check reads totalCoins, so this must run after every input or type
     * change.
     */
    public static void refreshCost(zCampaignCreateActivity activity) {
        // The hint range mirrors the check in the account button: 1 to 30 for minute-range, 3 to
        // 30 otherwise.
        if (!activity.minuteRangeRadio.isChecked()) {
            activity.baseValue.setHint("3 - 30 Min");
        } else {
            activity.baseValue.setHint("1 - 30 Min");
        }

        if(activity.customCountRadio.isChecked()){
            activity.customCountInput.setVisibility(View.VISIBLE);
        } else {
            activity.customCountInput.setVisibility(View.GONE);
        }

        // Both fields must be non-empty even in the flat-rate branch, where baseValue is never
        // read. This guard keeps parseInt from seeing an empty string, but any other non-integer
        // text still throws NumberFormatException.
        if (activity.countInput.getText().toString().equals("") || activity.baseValue.getText().toString().equals("")) {
            activity.costText.setText(activity.getResources().getString(R.string.activity_create_mission_total_cost_title) + " 0 " + activity.getString(R.string.currency));
        } else {
            // A bonusRate of zero or less, including the initial -1, selects flat per-unit prices.
            // For example, 20 units at the second type cost 20 * 50 = 1000 coins.
            if (activity.bonusRate <= 0) {
                // The checks are independent ifs, so if several radios were checked the last match
                // would win. If none is checked, totalCoins keeps its previous value.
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

                String formatStr = new DecimalFormat("#,###,###").format(activity.totalCoins);
                activity.costText.setText(activity.getResources().getString(R.string.activity_create_mission_total_cost_title)  + " " + formatStr + " " +  activity.getString(R.string.currency) );
            } else {
                // With a positive bonusRate the price grows with baseValue. For example, with
                // bonusRate 2, base 10 and count 20, the first type costs 20 * (2*10 + 2*2) = 480
                // coins.
                if (activity.firstTypeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * ((activity.bonusRate * Integer.parseInt(activity.baseValue.getText().toString())) + (activity.bonusRate*2));
                }

                // The second and fifth types add one bonusRate per unit. The same inputs give 20 *
                // (2*10 + 2) = 440 coins.
                if (activity.secondTypeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * ((activity.bonusRate * Integer.parseInt(activity.baseValue.getText().toString())) + activity.bonusRate);
                }

                if (activity.fifthTypeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * ((activity.bonusRate * Integer.parseInt(activity.baseValue.getText().toString())) + activity.bonusRate);
                }

                // The third, fourth and minute-range types use only bonusRate * base. The same
                // inputs give 20 * 20 = 400 coins.
                if (activity.thirdTypeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * (activity.bonusRate * Integer.parseInt(activity.baseValue.getText().toString()));
                }

                if (activity.fourthTypeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * (activity.bonusRate * Integer.parseInt(activity.baseValue.getText().toString()));
                }

                if (activity.minuteRangeRadio.isChecked()) {
                    activity.totalCoins = Integer.parseInt(activity.countInput.getText().toString()) * (activity.bonusRate * Integer.parseInt(activity.baseValue.getText().toString()));
                }

                String formatStr = new DecimalFormat("#,###,###").format(activity.totalCoins);
                activity.costText.setText(activity.getResources().getString(R.string.activity_create_mission_total_cost_title)  + " " + formatStr + " " +  activity.getString(R.string.currency) );
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_z_campaign_create);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorBackground));
        L().p(true);
        L().r();
        L().y(getResources().getString(R.string.activity_create_campaign_title));

        webView2 = (WebView) findViewById(R.id.webview2);
        webView2.getSettings().setJavaScriptEnabled(true);
        progressDialog2 = new ProgressDialog(this);
        progressDialog2.setTitle("Looking for data...");
        // The starting intent must carry extras; getExtras() returns null when there are none.
        paypalEnabled2 = getIntent().getExtras().getBoolean("enb_paypal");

        firestore = FirebaseFirestore.b();
        signInAccount = com.google.android.gms.auth.api.signin.a.a(this.getApplication());

        checkButton = findViewById(R.id.check_button);
        account = findViewById(R.id.account_button);

        status = findViewById(R.id.your_campaign_link);
        countInput = findViewById(R.id.your_campaign_count);
        baseValue = findViewById(R.id.base_value);
        customCountInput = findViewById(R.id.your_campaign_count_custom);


        TextView mLink = (TextView) findViewById(R.id.activity_create_mission_0);
        firstTutorialText = (TextView) findViewById(R.id.activity_create_mission_undertitle_1);
        SpannableString content = new SpannableString(firstTutorialText.getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        firstTutorialText.setText(content);
        firstTutorialText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/watch?v=2wy_76lOufg"));
                startActivity(go);
            }
        });

        confListener = (TextView) findViewById(R.id.activity_create_mission_undertitle_2);
        SpannableString contentConf = new SpannableString(confListener.getText());
        contentConf.setSpan(new UnderlineSpan(), 0, contentConf.length(), 0);
        confListener.setText(contentConf);
        confListener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/watch?v=0rb5qAEZJW0"));
                startActivity(go);
            }
        });

        progressDialog = findViewById(R.id.your_campaign_warning2);
        costText = findViewById(R.id.activity_create_mission_total_cost_title);
        costText.setText(getString(R.string.activity_create_mission_total_cost_title) + getString(R.string.currency));
        infoText = findViewById(R.id.your_campaign_warning1);
        thumbnailView = findViewById(R.id.your_campaign_thumbnail_frame);

        firstTypeRadio = (RadioButton) findViewById(R.id.your_campaign_type_comment_radio);
        secondTypeRadio = (RadioButton) findViewById(R.id.your_campaign_type_hit_radio);
        fourthTypeRadio = (RadioButton) findViewById(R.id.your_campaign_type_view_radio);
        thirdTypeRadio = (RadioButton) findViewById(R.id.your_campaign_type_share_radio);
        RadioButton otherTypeRadio = (RadioButton) findViewById(2131231361);
        fifthTypeRadio = (RadioButton) findViewById(R.id.your_campaign_type_stream_radio);
        minuteRangeRadio = (RadioButton) findViewById(R.id.your_campaign_minute_range_radio);
        customCountRadio = (RadioButton) findViewById(R.id.your_campaign_count_custom_radio);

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

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog2.show();
                videoId = "";
                progressDialog.setText("");
                // A new client is set on each check, before the link is parsed.
                webView2.setWebViewClient(new VideoPageClient(zCampaignCreateActivity.this));
                RadioGroup radioGroup = findViewById(R.id.radioG);
                String link = status.getText().toString();
                // The radio group becomes visible on any check, even when no id is found.
                radioGroup.setVisibility(View.VISIBLE);

                videoId = "";
                // Each substring offset equals the length of the matched prefix: 32, 17, and 27
                // including the slash after "shorts". This only yields the id when the link starts
                // with that prefix, since contains() matches anywhere.
                if (link.toUpperCase().contains("https://www.youtube.com/watch?v=".toUpperCase())) {
                    videoId = link.substring(32);
                } else if (link.toUpperCase().contains("https://youtu.be/".toUpperCase())) {
                    videoId = link.substring(17);
                } else if (link.toUpperCase().contains("https://youtube.com/shorts".toUpperCase())) {
                    // For shorts links, any trailing share suffix is cut off. Without the suffix,
                    // the id runs to the end of the link.
                    int end = link.indexOf("?feature=share");
                    videoId = end < 0 ? link.substring(27) : link.substring(27, end);
                } else if (link.toUpperCase().contains("https://play.google.com/store/apps/details?id=".toUpperCase())) {
                    // app links are not handled
                }

                // An empty videoId only triggers a toast. The thumbnail load still runs and fails,
                // which leaves videoValid false.
                if (!videoId.equals("")) {
                    progressDialog.setText("VIDEO_ID = " + videoId);
                }else {
                    Toast.makeText(zCampaignCreateActivity.this,getString(R.string.minor_32),Toast.LENGTH_SHORT).show();
                }

                progressDialog2.dismiss();
                // Loading the thumbnail is what validates the video: only a decoded bitmap sets
                // videoValid and enables the account button.
                thumbnailUrl = "https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
                new ThumbnailLoader(thumbnailView).execute(thumbnailUrl);

            }
        });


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

        baseValue.addTextChangedListener(new TextWatcher() {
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

        account.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String link = status.getText().toString();
                boolean ok = false;
                // The checks run in order: empty link, then video validity, then count, then base
                // value, then coin limit. Only the first failing check is reported.
                if (link.equals("")) {
                    Toast.makeText(zCampaignCreateActivity.this, "Video URL is empty, please paste URL then click CHECK", Toast.LENGTH_LONG).show();
                } else if (!videoValid) {
                    Toast.makeText(zCampaignCreateActivity.this, "Bad video URL, please input other video!", Toast.LENGTH_LONG).show();
                } else {
                    int maxCount = 1000;
                    int value = 0;
                    int countValue = 0;

                    try {
                        value = Integer.parseInt(countInput.getText().toString());
                    } catch (Exception e) {
                        Toast.makeText(zCampaignCreateActivity.this, getString(R.string.activity_create_warning_6), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The count must lie between 10 and maxCount inclusive, and is checked before
                    // the base value is parsed.
                    if (value < 10 || value > maxCount) {
                        Toast.makeText(zCampaignCreateActivity.this, getString(R.string.activity_create_warning_7), Toast.LENGTH_LONG).show();
                    } else {
                        // A local copy is used so capping it at serverMaxCoins never changes the
                        // field itself.
                        int maxCoins = zCampaignCreateActivity.this.maxCoins;
                        // -999 means there is no server-side limit
                        if (serverMaxCoins != -999) {
                            if(maxCoins > serverMaxCoins) maxCoins = serverMaxCoins;
                        }
                        try {
                            countValue = Integer.parseInt(baseValue.getText().toString());
                        } catch (Exception e) {
                            Toast.makeText(zCampaignCreateActivity.this, getString(R.string.rule_minute), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (!minuteRangeRadio.isChecked()) {
                            if (countValue < 3 || countValue > 30) {
                                Toast.makeText(zCampaignCreateActivity.this, getString(R.string.activity_create_warning_5), Toast.LENGTH_LONG).show();
                            } else if (totalCoins > maxCoins) {
                                androidx.appcompat.app.g.a builder = new androidx.appcompat.app.g.a(zCampaignCreateActivity.this);
                                String title = getResources().getString(R.string.activity_create_warning_dialog_message);
                                builder.a.d = title;
                                builder.b(2131820856);
                                builder.c(zCampaignCreateActivity.this.getResources().getString(R.string.activity_create_warning_dialog_confirm_button), new OpenCoinsClickListener2(zCampaignCreateActivity.this));
                                builder.d(zCampaignCreateActivity.this.getResources().getString(R.string.activity_cancel_update), new NoopDialogClickListener());
                                builder.e();
                            } else {
                                ok = true;
                            }
                        } else {
                            if (countValue < 1 || countValue > 30) {
                                Toast.makeText(zCampaignCreateActivity.this, getString(R.string.activity_create_warning_5), Toast.LENGTH_LONG).show();
                            } else if (totalCoins > maxCoins) {
                                androidx.appcompat.app.g.a builder = new androidx.appcompat.app.g.a(zCampaignCreateActivity.this);
                                String title = getResources().getString(R.string.activity_create_warning_dialog_message);
                                builder.a.d = title;
                                builder.b(2131820856);
                                builder.c(zCampaignCreateActivity.this.getResources().getString(R.string.activity_create_warning_dialog_confirm_button), new OpenCoinsClickListener2(zCampaignCreateActivity.this));
                                builder.d(zCampaignCreateActivity.this.getResources().getString(R.string.activity_cancel_update), new NoopDialogClickListener());
                                builder.e();
                            } else {
                                ok = true;
                            }
                        }
                    }
                }
                // ok becomes true only when the link, thumbnail, count, base value and coin limit
                // all pass.
                if (ok == false) return;

                androidx.appcompat.app.g.a builder = new androidx.appcompat.app.g.a(zCampaignCreateActivity.this);
                AlertController.b params = builder.a;
                params.d = params.a.getText(R.string.activity_create_asset_dialog_confirm);
                String messageBody = "";
                if (firstTypeRadio.isChecked()) {
                    messageBody = zCampaignCreateActivity.this.getApplicationContext().getResources().getString(R.string.campaign_type_1);
                }

                else if (secondTypeRadio.isChecked()) {
                    messageBody = zCampaignCreateActivity.this.getApplicationContext().getResources().getString(R.string.campaign_type_2);
                }

                else if (fifthTypeRadio.isChecked()) {
                    messageBody = zCampaignCreateActivity.this.getApplicationContext().getResources().getString(R.string.campaign_type_5);
                }

                else if (thirdTypeRadio.isChecked()) {
                    messageBody = zCampaignCreateActivity.this.getApplicationContext().getResources().getString(R.string.campaign_type_3);
                }

                else if (fourthTypeRadio.isChecked()) {
                    messageBody = zCampaignCreateActivity.this.getApplicationContext().getResources().getString(R.string.campaign_type_4);
                }

                else if (minuteRangeRadio.isChecked()) {
                    messageBody = zCampaignCreateActivity.this.getApplicationContext().getResources().getString(R.string.campaign_type_6);
                }

                messageBody = messageBody + " : " +getResources().getString(R.string.view_count) + " " + countInput.getText().toString() + " campaigns, " + String.valueOf(totalCoins)  + " COINS "+ getString(R.string.pref_title_get_coins)+"\n" +
                        "\n" +
                        "Note : your campaign will be deleted without reporting and refund in those cases :\n" +
                        "- The video can't be play\n" +
                        "- User can't input comments (only for campaign 'GET COMMENTS'\n" +
                        "\n" +
                        "Select OK to confirm!";
                builder.a.f = messageBody;

                builder.d("CANCEL", new NoOpDialogListenerTwo());

                // The campaignType codes run 0 to 5 in this order: first, second, third, fourth,
                // fifth, minute-range. These codes are what the TYPE filter below sends, so they
                // must not be renumbered independently of stored campaigns.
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

                // Looks up an ACTIVE campaign with the same VIDEO_ID and TYPE. The confirm dialog
                // is not shown in this method; the builder is handed to CampaignQueryListener.
                firestore.a("CAMPAIGN").l("VIDEO_ID", videoId)
                        .l("TYPE",campaignType)
                        .l("ACTIVE", true)
                        .c()
                        .f(new CampaignQueryListener(zCampaignCreateActivity.this,builder));
            }

        });


        // Any earlier registration is removed first so only one listener per field stays attached.
        if (userListener != null) userListener.remove();
        userListener = firestore.a("USERX")
                .n(signInAccount.v)
                .a(new MykeyListener(this));


        // Registered the same way as userListener, so a repeat call does not stack listeners.
        if (publicUserListener != null) publicUserListener.remove();
        publicUserListener=  firestore
                .a("PUPLIC_USER")
                .n(signInAccount.v)
                .a(new CoinsBalanceListener(this));


        // The config listener follows the same remove-then-register rule.
        if(configListener!=null) configListener.remove();
        configListener = firestore.a("CONF")
                .a(new PriceListener(zCampaignCreateActivity.this));
    }


    /**
     * Downloads one image on a background thread and records the result as the video's validity on
     * the UI thread.
     */
    public final class ThumbnailLoader extends AsyncTask<String, Void, Bitmap> {

        public ImageView imageView = null;

        public ThumbnailLoader(ImageView imageView) {
            this.imageView = imageView;
            // Clears the old thumbnail at once, so a previous video's image is not shown while the
            // new one loads.
            this.imageView.setImageBitmap(null);
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            String urlPath = strings[0];
            Bitmap image = null;
            // Any failure to open or decode leaves image null, and onPostExecute treats null as an
            // invalid video.
            try {
                URL url = new URL(urlPath);
                InputStream inputStream = (InputStream) url.openStream();
                image = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return image;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
            // On success the account button is enabled. On failure it is disabled and the preview
            // views are hidden, so a stale valid state cannot carry over from an earlier check.
            if (bitmap != null) {
                videoValid = true;
                account.setEnabled(true);
                thumbnailView.setVisibility(View.VISIBLE);
                progressDialog.setVisibility(View.VISIBLE);
            } else {
                videoValid = false;
                account.setEnabled(false);
                thumbnailView.setVisibility(View.GONE);
                progressDialog.setVisibility(View.GONE);
                webView2.setVisibility(View.GONE);
                Toast.makeText(zCampaignCreateActivity.this, getString(R.string.activity_create_warning_1), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_create_mission, menu);
        return true;
    }

    /**
     * Destroys the WebView after the activity's own teardown so its resources are released with
     * the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        webView2.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_help:
                firestore.a("CONF").n("h0seKW9lNJ5wiPPLBR2b")
                        .d()
                        .f(new com.google.android.gms.tasks.f() {
                            @Override
                            public void c(Object result) {
                                com.google.firebase.firestore.g documentSnapshot = (com.google.firebase.firestore.g) result;
                                if (documentSnapshot != null) {
                                    // Nothing is shown if the document does not exist; the toast
                                    // appears only when the document exists without the help
                                    // field.
                                    if (documentSnapshot.a()) {
                                        String help = documentSnapshot.i("yt_link_help_create_campaign");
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
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

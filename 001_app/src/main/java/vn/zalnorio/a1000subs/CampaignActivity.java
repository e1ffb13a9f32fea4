package vn.zalnorio.a1000subs;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import compat.ActivityRef;

import app.callbacks.ActionClickListener2;
import app.callbacks.CampaignClickListener;
import app.callbacks.CampaignCountListener;
import app.callbacks.CheckedChangeHandler;
import app.callbacks.FocusChangeListener;
import app.callbacks.SnapshotListener;
import app.callbacks.UrlTextWatcher;

public class CampaignActivity extends ActivityRef {
    public final String baseText = "";
    public int mode = 0;
    public String email2 = "";
    public String videoId = "";
    public EditText urlInput;
    public final String fieldText = "";
    public final String groupText = "";
    public String displayName = "";
    public RadioButton  viewTimeRadio;
    public EditText minutesInput2;
    public EditText countInput2;
    public TextView subscriberText;
    public TextView  viewsText2;
    public TextView  viewTimeText2;
    public TextView  videoIdText2;
    public TextView  titleLabel2;
    public TextView  viewsLabel2;
    public TextView  amountText;
    public TextView  statusText;
    public Button submitButton;
    public TextView  minutesLabel2;
    public ImageView thumbnailView;
    public Button copyButton;
    public Boolean orderActive = true;
    public Boolean viewOnly= true;
    public String note = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_campaign);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        CollectionReference reference = db.collection("1000SUBS_ORDER");
        TextView view = this.findViewById(R.id.textView20);
        this.titleLabel2 = this.findViewById(R.id.textView13);
        this.titleLabel2.setText("video title");
        this.viewsLabel2 = this.findViewById(R.id.textView15);
        this.viewsLabel2.setText("views");
        this.email2 = this.getIntent().getStringExtra("EMAIL");
        this.minutesLabel2 = this.findViewById(R.id.textView20);
        this.subscriberText = this.findViewById(R.id.textView24);
        this.viewTimeText2 = this.findViewById(R.id.textView23);
        this.viewsText2 = this.findViewById(R.id.textView22);
        this.viewTimeRadio = this.findViewById(R.id.radioButton4);
        this.minutesInput2 = this.findViewById(R.id.editText2);
        this.minutesInput2.addTextChangedListener(new UrlTextWatcher(this,0));
        FirebaseAuth auth = FirebaseAuth.getInstance();
        this.email2 = auth.getCurrentUser().getEmail();
        this.displayName = auth.getCurrentUser().getDisplayName();
        this.viewTimeRadio.setOnCheckedChangeListener(new CheckedChangeHandler(this, 7));
        this.urlInput = this.findViewById(R.id.editText);
        this.amountText = this.findViewById(R.id.textView28);
        this.countInput2 = this.findViewById(R.id.editText3);
        this.countInput2.addTextChangedListener(new UrlTextWatcher(this,1));
        this.thumbnailView = this.findViewById(R.id.imageView3);
        this.copyButton = this.findViewById(R.id.button);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        this.copyButton.setOnClickListener(new ActionClickListener2(0, this,clipboard));
        this.videoIdText2 = this.findViewById(R.id.textView10);
        this.submitButton = this.findViewById(R.id.button5);
        this.submitButton.setEnabled(false);

        queryOrders();
        this.urlInput.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        submitButton.setOnClickListener(new CampaignClickListener(this, 0));
        Button camncel = findViewById(R.id.button6);
        camncel.setOnClickListener(new CampaignClickListener(this, 1));
        statusText = findViewById(R.id.textView16);
        FirebaseFirestore info = FirebaseFirestore.getInstance();

        info.collection("PUPLIC_USER").document(email2).addSnapshotListener(new SnapshotListener(this, 0));
    }

    public final void queryOrders() {
        videoIdText2.setText("");
        String url = urlInput.getText().toString();
        if (url.toUpperCase().contains("https://www.youtube.com/watch?v=".toUpperCase())) {
            videoId = url.substring("https://www.youtube.com/watch?v=".length());
        } else if (url.toUpperCase().contains("https://youtu.be/".toUpperCase())) {
            videoId = url.substring("https://youtu.be/".length());
        } else if (url.toUpperCase().contains("https://youtube.com/shorts".toUpperCase())) {
            videoId = url.substring("https://youtube.com/shorts/".length());
        }
        videoIdText2.setText(videoId);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        Query query = db.collection("1000SUBS_ORDER");
        query.whereEqualTo("ACTIVE", 1).whereEqualTo("ONLY_VIEW", false).whereEqualTo("YOUTUBE_ID", videoId).get().addOnCompleteListener(new CampaignCountListener(this, 0));
        query.whereEqualTo("ACTIVE", 1).whereEqualTo("ONLY_VIEW", true).whereEqualTo("YOUTUBE_ID", videoId).get().addOnCompleteListener(new CampaignCountListener(this, 1));
    }

    public final void updateSummary() {
        viewsText2.setText("Views:" + countInput2.getText().toString());
        subscriberText.setText("Subscriber : " + countInput2.getText().toString());
        if (viewTimeRadio.isChecked()) {
            minutesInput2.setVisibility(View.GONE);
            minutesLabel2.setVisibility(View.GONE);
            subscriberText.setVisibility(View.VISIBLE);
            viewTimeText2.setText("View waitching: 1Min x " + countInput2.getText().toString() + "~" + countInput2.getText().toString() + "Min");
        } else {
            minutesInput2.setVisibility(View.VISIBLE);
            minutesLabel2.setVisibility(View.VISIBLE);
            subscriberText.setVisibility(View.GONE);
            try {
                int milik = Integer.parseInt(countInput2.getText().toString()) * Integer.parseInt(minutesInput2.getText().toString());
                viewTimeText2.setText("View time:~ " + minutesInput2.getText().toString() + "Min x " + countInput2.getText().toString() + "~" + String.valueOf(milik) + " Min");
            } catch (NumberFormatException e) {
                viewTimeText2.setText("View time :");
                this.amountText.setText("0");
                viewsText2.setText("Views:");
            }
        }
        if (viewTimeRadio.isChecked()) {
            try {
                int milik = Integer.parseInt(countInput2.getText().toString()) * 100;
                amountText.setText(
                        String.valueOf(milik)
                );
            } catch (NumberFormatException e) {
                amountText.setText("0");
            }
        } else {
            try {
                int milik = Integer.parseInt(countInput2.getText().toString()) * 20 * Integer.parseInt(minutesInput2.getText().toString());
                amountText.setText(
                        String.valueOf(milik)
                );
            } catch (NumberFormatException e) {
                amountText.setText("0");
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            this.finish();
        return super.onOptionsItemSelected(item);
    }
}

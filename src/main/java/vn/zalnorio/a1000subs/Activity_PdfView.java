/*
 * Shows a PDF from Firebase Storage, named by the "filepath" intent extra, when the device has a
 * mobile or Wi-Fi connection. With a connection it hides the offline image, shows a loading
 * dialog, enables the up button, asks Storage for the file's download URL with a
 * TaskSuccessHandler as the success listener, and loads a banner ad. Without one it shows the
 * offline image and a toast.
 */
package vn.zalnorio.a1000subs;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.TaskSuccessHandler;

import androidx.appcompat.app.ActionBar;

import java.util.Objects;

public class Activity_PdfView extends AppCompatActivity {
    public ProgressDialog loadingDialog;
    public PDFView pdfView;
    public AdView adView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pdfview);
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // a missing network type (e.g. no mobile radio) counts as not connected
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
        NetworkInfo.State connected = NetworkInfo.State.CONNECTED;
        // Either connection is enough: Wi-Fi CONNECTED with mobile DISCONNECTED still takes the
        // online branch.
        if (mobile == connected || wifi == connected) {
            this.findViewById(R.id.noInternetImageView).setVisibility(View.INVISIBLE);
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("loading document...");
            ActionBar ab = this.getSupportActionBar();
            // requireNonNull throws when there is no support action bar, and the next two calls
            // rely on that check.
            Objects.requireNonNull(ab).setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setHomeButtonEnabled(true);
            this.getSupportActionBar().setTitle("View Online");
            pdfView = this.findViewById(R.id.pdfView);
            // The dialog is shown before the lookup starts, and nothing in this method dismisses
            // it.
            loadingDialog.show();
            // filepath is a storage path. Its download URL is looked up first, and UrlLoaderTask
            // fetches it only if that lookup succeeds.
            String filePath = this.getIntent().getStringExtra("filepath");
            StorageReference storageReference = FirebaseStorage.getInstance().getReference().child(filePath);
            ProgressDialog progressDialog = new ProgressDialog(this);
            // This listener is added without an activity, so it is not tied to this activity's
            // lifecycle, unlike the one in Activity_PlayMusic.
            storageReference.getDownloadUrl().addOnSuccessListener(new TaskSuccessHandler(this,0));
            adView = this.findViewById(R.id.adView12);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            this.findViewById(R.id.noInternetImageView).setVisibility(View.VISIBLE);
            Toast.makeText(this, "No Internet!", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Home (the up arrow) closes this screen; the item still goes to super, and its result is
        // returned.
        if (item.getItemId() == android.R.id.home)
            this.finish();
        return super.onOptionsItemSelected(item);
    }
}

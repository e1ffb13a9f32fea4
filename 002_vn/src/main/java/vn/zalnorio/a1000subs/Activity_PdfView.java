package vn.zalnorio.a1000subs;

import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public class Activity_PdfView extends androidx.appcompat.app.j {
    public AdView adView;
    public ProgressDialog progressDialog;
    public PDFView pdfView;

    public final class PdfDownloadTask extends AsyncTask<String, Integer, InputStream> {
        @Override
        public final InputStream doInBackground(String... strArr) {
            BufferedInputStream bufferedInputStream = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(strArr[0]).openConnection();
                // The 10000 ms limit applies only to reads. No connect timeout is set here.
                connection.setReadTimeout(10000);
                if (connection.getResponseCode() == 200) {
                    bufferedInputStream = new BufferedInputStream(connection.getInputStream());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            return bufferedInputStream;
        }

        @Override
        public final void onPostExecute(InputStream inputStream) {
            // Configure the viewer and load the document from the downloaded stream
            PDFView view = Activity_PdfView.this.pdfView;
            PDFView.a loadRequest = view.new a(new com.github.barteksc.pdfviewer.source.a(inputStream));
            loadRequest.b = new PdfViewListener(this);
            view.u();
            PDFView.a(view);
            PDFView.d(view);
            PDFView.e(view);
            PDFView.f(view);
            PDFView.g(view);
            PDFView.h(view);
            PDFView.i(view);
            com.github.barteksc.pdfviewer.d touchHandler = view.y;
            touchHandler.w = true;
            touchHandler.u.setOnDoubleTapListener(touchHandler);
            PDFView.j(view);
            view.setSwipeVertical(true);
            view.c0 = false;
            PDFView.k(view);
            view.d0 = true;
            PDFView.b(view);
            PDFView.c(view);
            // Loading is posted to the view, so it runs after all the settings above have been
            // applied.
            view.post(new com.github.barteksc.pdfviewer.e(loadRequest));
        }

        @Override
        public final void onProgressUpdate(Integer... numArr) {
            super.onProgressUpdate(numArr);
            // Shows only the first reported value.
            Toast.makeText(Activity_PdfView.this.getApplicationContext(), numArr[0].toString(), 1).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pdf_view);
        // The viewer is built only when mobile or Wi-Fi reports CONNECTED. Otherwise the only
        // result is the no-connection image and a toast.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        // A network type the device lacks has no info, so either one may be null
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
        NetworkInfo.State connected = NetworkInfo.State.CONNECTED;
        if ((mobileInfo != null && mobileInfo.getState() == connected)
                || (wifiInfo != null && wifiInfo.getState() == connected)) {
            ((ImageView) findViewById(R.id.image_no_connection)).setVisibility(4);
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage("loading document...");
            androidx.appcompat.app.a actionBar = L();
            // Fails here if there is no action bar, rather than in the calls below.
            Objects.requireNonNull(actionBar);
            actionBar.p(true);
            L().v(true);
            L().y("View Online");
            this.pdfView = (PDFView) findViewById(R.id.pdfView);
            this.progressDialog.show();
            // filepath is a storage path. Its download URL is looked up first, and PdfDownloadTask
            // fetches it only if that lookup succeeds.
            String stringExtra = getIntent().getStringExtra("filepath");
            com.google.firebase.storage.g storageRef = com.google.firebase.storage.a.a().c().e(stringExtra);
            new ProgressDialog(this);
            storageRef.f().f(new com.google.android.gms.tasks.f() {
                @Override
                public final void c(Object o) {
                    Uri uri = (Uri) o;
                    new PdfDownloadTask().execute(uri.toString());
                    Log.d("", uri.toString());
                }
            });
            this.adView = (AdView) findViewById(R.id.adView);
            this.adView.a(new com.google.android.gms.ads.e(new com.google.android.gms.ads.e.a()));
            return;
        }
        ((ImageView) findViewById(R.id.image_no_connection)).setVisibility(0);
        Toast.makeText(this, "No Internet!", 1).show();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Finishes on this item id, and the event still goes to the superclass.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}

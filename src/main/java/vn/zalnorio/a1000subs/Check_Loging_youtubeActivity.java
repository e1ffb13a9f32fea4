/*
 * Loads the Google account chooser for YouTube in a WebView and tells the user which Firebase
 * email to use. It returns RESULT_OK with extra "confirmed" true once a loaded resource is the
 * YouTube sign-in handler or the user taps the done button. A progress dialog covers the page
 * until a load ends at full progress, and Back steps through the WebView history before it closes
 * the screen.
 */
package vn.zalnorio.a1000subs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

public class Check_Loging_youtubeActivity extends AppCompatActivity {
    public Button doneButton;
    public ProgressDialog progressDialog;
    public String email = "";
    public WebView webView;

    @Override
    public final void onBackPressed() {
        if (this.webView != null && (this.webView.canGoBack())) {
            this.webView.goBack();
        } else {
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_check_loging_youtube);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // A Firebase user must be signed in. If getCurrentUser returns null, this line throws.
        email = auth.getCurrentUser().getEmail();
        TextView textView = this.findViewById(R.id.textView175);
        textView.setText("Login UT using email address " + email + ", then select the acount to confirm...");
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("processing...");
        progressDialog.show();
        this.webView = this.findViewById(R.id.webview);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }
            @Override
            public final void onLoadResource(WebView view, String url) {
                Log.e("DEBUG", url);
                // Reaching the sign-in handler means the account was selected
                if(!url.contains("https://m.youtube.com/youtubei/v1/att/log?key=")
                        && url.contains("https://m.youtube.com/signin?action_handle_signin=true&authuser")) {
                    // doneButton is set later in onCreate. WebView callbacks arrive on the main
                    // thread after onCreate returns, so by then the button exists and its click
                    // produces the same result as a manual tap.
                    doneButton.callOnClick();
                    return;
                }
            }

            @Override
            public final void onPageFinished(WebView view, String url) {
                // A page can finish before overall progress reaches 100. In that case the dialog
                // stays until a later load completes.
                if(webView.getProgress()==100) {
                    progressDialog.dismiss();
                }
                return;
            }
        });
        String loginUrl = "https://accounts.google.com/ServiceLogin/signinchooser?service=youtube&uilel=3&passive=true&continue=https%3A%2F%2Fwww.youtube.com%2Fsignin%3Faction_handle_signin%3Dtrue%26app%3Dm%26hl%3Dvi%26next%3Dhttps%253A%252F%252Fm.youtube.com%252F%253Fnoapp%253D1&hl=vi&flowName=GlifWebSignIn&flowEntry=ServiceLogin";
        webView.loadUrl(loginUrl);

        this.doneButton = this.findViewById(R.id.button7);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("confirmed", true);
                Check_Loging_youtubeActivity.this.setResult(RESULT_OK, intent);
                // finish only schedules the close, so the toast after it still appears.
                finish();
                Toast.makeText(Check_Loging_youtubeActivity.this, "Email confirmed", Toast.LENGTH_SHORT).show();
            }
        });

    }
}

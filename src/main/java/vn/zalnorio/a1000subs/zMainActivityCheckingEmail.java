/*
 * Confirmation screen for a Google account. It shows the last signed-in account's email with a
 * copy button and loads a YouTube sign-in page in a JavaScript-enabled WebView, while a progress
 * dialog is shown until the page is fully loaded. Every resource URL the page loads is checked.
 * When the sign-in redirect appears, the check button is clicked from code, which opens a
 * confirmation dialog. The Back key moves through WebView history first and the up arrow acts as
 * back.
 */
package vn.zalnorio.a1000subs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class zMainActivityCheckingEmail extends AppCompatActivity {

    public ProgressDialog loadingDialog;
    public GoogleSignInAccount account;
    public WebView webView;
    public Button checkButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_fragment_checking_email);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.dashboard_bottom_bg));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.action_checking_email_success);

        // Null when no Google account has signed in on this device. The copy handler and the email
        // label both call getEmail on it without a check.
        account = GoogleSignIn.getLastSignedInAccount(getApplication());
        loadingDialog = new ProgressDialog(zMainActivityCheckingEmail.this);
        loadingDialog.setTitle(R.string.progress_checking_email);
        // Stays up until onPageFinished sees the page at 100 percent progress.
        loadingDialog.show();

        Button copyButton = findViewById(R.id.btnCopy);

        copyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the raw address as plain text labelled "email".
                ClipData clip = ClipData.newPlainText("email", account.getEmail());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(zMainActivityCheckingEmail.this, "Copy email " + account.getEmail() + " to clipboard done", Toast.LENGTH_SHORT).show();
            }
        });

        checkButton = findViewById(R.id.btnCheckSuccess);
        checkButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(zMainActivityCheckingEmail.this)
                        .setTitle(getString(R.string.action_ok))
                        .setMessage(R.string.msg_checking_email_confirm)
                        .setNegativeButton(getString(R.string.action_ok), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing this button shows the required-confirmation message and
                                // closes the screen.
                                Toast.makeText(zMainActivityCheckingEmail.this, zMainActivityCheckingEmail.this.getApplicationContext().getResources().getString(R.string.error_required_confirm_account_success), Toast.LENGTH_LONG).show();
                                finish();
                            }
                        })
                        .setPositiveButton(getString(R.string.action_close), new NoOpClickListener());
                alertDialog.show();
            }
        });

        TextView txtEmailAddress = findViewById(R.id.txtEmailAddress);
        // Concatenating with "" turns a null email into the text "null" instead of passing null to
        // setText.
        txtEmailAddress.setText("" + account.getEmail());

        webView = findViewById(R.id.myWebView);
        // JavaScript is enabled so the sign-in page can run its scripts inside this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Log.e("xxx", url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets the WebView load every URL itself instead of handing it to
                // another app; the URL is only logged.
                return false;
            }

            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire before loading is complete, so the dialog is dismissed
                // only when progress reads 100.
                if (webView.getProgress() == 100)
                {
                    loadingDialog.dismiss();
                }
            }

            public void onLoadResource (WebView view, String url) {
                Log.e("DEBUG", url);
                boolean subscribeRequest = url.contains("https://m.youtube.com/youtubei/v1/subscription/subscribe?");
                boolean logRequest = url.contains("https://m.youtube.com/youtubei/v1/att/log?key=");
                // Log requests are skipped; any other resource URL is checked for the sign-in
                // redirect.
                if (logRequest == false){
                    // Reaching the sign-in redirect means the account was confirmed
                    boolean signedIn = url.contains("https://m.youtube.com/signin?action_handle_signin=true&authuser");
                    if (signedIn == true) {
                        // callOnClick runs the check button's listener directly, which opens the
                        // confirmation dialog. It runs each time a matching URL loads.
                        checkButton.callOnClick();
                    }
                }
            }
        });
        // After sign-in, the continue parameter sends the page through the YouTube sign-in handler
        // to the mobile site, which produces the redirect URL watched above.
        webView.loadUrl("https://accounts.google.com/ServiceLogin/signinchooser?service=youtube&uilel=3&passive=true&continue=https%3A%2F%2Fwww.youtube.com%2Fsignin%3Faction_handle_signin%3Dtrue%26app%3Dm%26hl%3Dvi%26next%3Dhttps%253A%252F%252Fm.youtube.com%252F%253Fnoapp%253D1&hl=vi&flowName=GlifWebSignIn&flowEntry=ServiceLogin");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no WebView or no history left, Back behaves like a normal back press and the
            // event is reported as handled.
            if (webView == null || !webView.canGoBack()) {
                super.onBackPressed();
                return true;
            } else {
                // Steps the WebView back one page instead of leaving the screen; this path then
                // returns false.
                webView.goBack();
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow in the action bar is treated like the Back button.
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

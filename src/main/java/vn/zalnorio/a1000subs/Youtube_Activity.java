/*
 * Test screen for YouTube access, with two independent paths. The extract and fetch buttons cut a
 * video id from a pasted URL, and FetchChannelTask then asks the YouTube Data API videos endpoint
 * for that id in the background and shows the video's channel id. The three setup buttons save the
 * Firebase user's email as the account name, build an OAuth2 credential for the youtube scope and
 * run an account chain: Play Services check, GET_ACCOUNTS permission, then the saved name or the
 * account picker. Permission and picker results return through the callbacks below, which re-enter
 * the chain until an account is selected.
 */
package vn.zalnorio.a1000subs;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the EasyPermissions callbacks so that the GET_ACCOUNTS request result comes back to
 * this activity.
 */
public class Youtube_Activity extends AppCompatActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    /**
     * Null until a setup button runs; the ensure methods and onActivityResult dereference it, so
     * one of those buttons must be tapped first.
     */
    public com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential credential;
    /**
     * Set in onCreate to the Firebase user's email; each setup button writes it to preferences, so
     * the saved name is that email.
     */
    public String accountName="";
    public TextView statusView,resultView,videoIdView;
    public Button fetchButton,extractButton;
    public EditText videoUrlInput;


    /**
     * Holds per-run state; a new task is built for every tap because an AsyncTask instance can
     * execute only once.
     */
    public final class FetchChannelTask extends AsyncTask<Void, Void, Void> {
        public String response="";
        public String channelBuffer="";
        public String lastChannelId;
        public String channelId = "";
        public String videoId="";

        @Override
        public final Void doInBackground(Void... voids) {
            // Takes the id shown by the extract button; for the default URL that is LbkRAj4XWWE.
            videoId = videoIdView.getText().toString();
            try {
                // part=snippet is requested because the snippet holds channelId; the id goes into
                // the query string as typed.
                URL url = new URL("https://youtube.googleapis.com/youtube/v3/videos?part=snippet&id="+videoId+"&alt=json&key=YOUR_API_KEY");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = urlConnection.getInputStream();

                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line = "";
                while (line != null) {
                    line = reader.readLine();
                    response = response + line;
                }
                Log.d("data",response);
                // An empty items array makes get(0) throw JSONException, which is caught below, so
                // channelBuffer stays empty.
                JSONObject firstItem = (JSONObject)new JSONObject(response).getJSONArray("items").get(0);
                channelId = firstItem.getJSONObject("snippet").getString("channelId");
                lastChannelId = firstItem.getJSONObject("snippet").getString("channelId");
                // channelBuffer only gains text after a full parse, so onPostExecute treats it as
                // the success flag.
                channelBuffer += channelId;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();

            } catch (JSONException e) {
                e.printStackTrace();
            }


            return null;
        }

        /**
         * Runs on the UI thread, so it may update resultView.
         */
        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // An empty buffer means the request or the parse failed.
            if (channelBuffer.equals("")) {
                resultView.setText("No data");
                return;
            } else {
                resultView.setText(lastChannelId);
            }
        }
    }

    /**
     * Shows the Play Services dialog only when the error is one the user can resolve, with request
     * code 1002 so the outcome reaches onActivityResult; other errors show nothing.
     */
    public final void showPlayServicesErrorDialog() {
        com.google.android.gms.common.GoogleApiAvailability apiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance();

        int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            Dialog  playServicesErrorDialog = apiAvailability
                    .getErrorDialog(this, connectionStatusCode, 1002, null);
            playServicesErrorDialog.show();
        }
    }

    /**
     * Each call advances the chain by one step. With Play Services present and no account chosen,
     * it tries the name saved in this activity's preferences, otherwise opens the picker (1000) or
     * asks for GET_ACCOUNTS (1003). The final branch is reached once an account is selected.
     */
    public final void ensureAccountSelected()
    {
        // Google Play Services not available
        if(com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != 0)
        {
            Log.e("API","! isGooglePlayServicesAvailable()");
            showPlayServicesErrorDialog();
        }
        else if (credential.getSelectedAccountName() == null)
        {
            Log.e("API","mCredential.getSelectedAccountName() == null,please chooseAccount();");
            Log.e("API","Start chooseAccount()");
            if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, Manifest.permission.GET_ACCOUNTS))
            {
                String accountName = getPreferences(Context.MODE_PRIVATE)
                        .getString("accountName", null);
                if (accountName != null) {
                    // The recursion ends because a matching name sends the next call to the final
                    // branch.
                    credential.setSelectedAccountName(accountName);
                    if (credential.getSelectedAccountName() != null) ensureAccountSelected(); // else the name is no account on the phone
                    else startActivityForResult(credential.newChooseAccountIntent(), 1000);
                    Log.e("API","accountName != null");
                } else {
                    startActivityForResult(credential.newChooseAccountIntent(), 1000);
                    Log.e("API","startActivityForResult(mCredential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER)");
                }
            }
            else
            {
                // Request permission to the user
                pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "This app needs to access your Google account.", 1003, Manifest.permission.GET_ACCOUNTS);
                Log.e("API"," EasyPermissions.requestPermissions");


            }
        }
        else
        {
            Log.e("API","Ok, process data...");
        }
    }
    

    /**
     * Same chain as ensureAccountSelected, recursing into itself; the result callbacks below
     * resume with ensureAccountSelected instead of this method.
     */
    public final void ensureAccountForListing()
    {
        // Google Play Services not available
        if(com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != 0)
        {
            Log.e("API","! isGooglePlayServicesAvailable()");
            showPlayServicesErrorDialog();
        }
        else if (credential.getSelectedAccountName() == null)
        {
            Log.e("API","mCredential.getSelectedAccountName() == null,please chooseAccount();");
            Log.e("API","Start chooseAccount()");
            if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, Manifest.permission.GET_ACCOUNTS))
            {
                String accountName = getPreferences(Context.MODE_PRIVATE)
                        .getString("accountName", null);
                if (accountName != null) {
                    credential.setSelectedAccountName(accountName);
                    if (credential.getSelectedAccountName() != null) ensureAccountForListing(); // else the name is no account on the phone
                    else startActivityForResult(credential.newChooseAccountIntent(), 1000);
                    Log.e("API","accountName != null");
                } else {
                    startActivityForResult(credential.newChooseAccountIntent(), 1000);
                    Log.e("API","startActivityForResult(mCredential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER)");
                }
            }
            else
            {
                // Request permission to the user
                pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "This app needs to access your Google account.", 1003, Manifest.permission.GET_ACCOUNTS);
                Log.e("API"," EasyPermissions.requestPermissions");


            }
        }
        else
        {
            Log.e("API","Ok, process data...");
        }
    }

    /**
     * Same chain as ensureAccountSelected, recursing into itself; the result callbacks below
     * resume with ensureAccountSelected instead of this method.
     */
    public final void ensureAccountForCheck()
    {
        // Google Play Services not available
        if(com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != 0)
        {
            Log.e("API","! isGooglePlayServicesAvailable()");
            showPlayServicesErrorDialog();
        }
        else if (credential.getSelectedAccountName() == null)
        {
            Log.e("API","mCredential.getSelectedAccountName() == null,please chooseAccount();");
            Log.e("API","Start chooseAccount()");
            if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, Manifest.permission.GET_ACCOUNTS))
            {
                String accountName = getPreferences(Context.MODE_PRIVATE)
                        .getString("accountName", null);
                if (accountName != null) {
                    credential.setSelectedAccountName(accountName);
                    if (credential.getSelectedAccountName() != null) ensureAccountForCheck(); // else the name is no account on the phone
                    else startActivityForResult(credential.newChooseAccountIntent(), 1000);
                    Log.e("API","accountName != null");
                } else {
                    startActivityForResult(credential.newChooseAccountIntent(), 1000);
                    Log.e("API","startActivityForResult(mCredential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER)");
                }
            }
            else
            {
                // Request permission to the user
                pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "This app needs to access your Google account.", 1003, Manifest.permission.GET_ACCOUNTS);
                Log.e("API"," EasyPermissions.requestPermissions");


            }
        }
        else
        {
            Log.e("API","Ok, process data...");
        }
    }
    /**
     * Any granted request code resumes the account chain.
     */
    @Override
    public final void onPermissionsGranted(int requestCode, java.util.List<String> perms)
    {
        ensureAccountSelected();
    }

    @Override
    public final void onPermissionsDenied(int requestCode, java.util.List<String> perms)
    {
        Toast.makeText(this, "Permission Required if granted then check internet connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes the platform result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Handles 1002 from the Play Services dialog and 1000 from the account picker; 1001 and 12311
     * resume the chain only on success.
     */
    @Override
    public final void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {

            case 1002:
                if (resultCode != RESULT_OK) {
                    Toast.makeText(this,"This app requires Google Play Services. Please install " + "Google Play Services on your device and relaunch this app.", Toast.LENGTH_SHORT).show();
                } else {
                    ensureAccountSelected();
                }
                break;
            case 1001:
                if (resultCode == RESULT_OK) {
                    ensureAccountSelected();
                }
                break;
            case 1000:
                // The picked name is saved before it is selected, so later calls find it in
                // preferences and skip the picker.
                if (resultCode == RESULT_OK && data != null &&  data.getExtras() != null) {
                    String accountName =
                            data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        SharedPreferences settings =
                                getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("accountName", accountName);
                        editor.apply();
                        credential.setSelectedAccountName(accountName);
                        ensureAccountSelected();
                    }
                }
                break;

            case 12311:
                // Resumes only if the sign-in result carried in data succeeded; otherwise a toast
                // appears.
                if(com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data).isSuccessful()){ensureAccountSelected();}else{Toast.makeText(this, "Permission Required if granted then check internet connection", Toast.LENGTH_SHORT).show();}

                break;
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        // Throws if the theme gives no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Youtube test");

        // A signed-in Firebase user is required, since getCurrentUser() is dereferenced.
        accountName = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        statusView = (TextView)findViewById(R.id.status_view);
        fetchButton = (Button)findViewById(R.id.fetch_button);
        extractButton = (Button)findViewById(R.id.extract_button);
        resultView = (TextView)findViewById(R.id.result_view);
        videoIdView = (TextView)findViewById(R.id.video_id_view);
        videoUrlInput =(EditText)findViewById(R.id.video_url_edittext);
        videoUrlInput.setText("https://youtu.be/LbkRAj4XWWE");
        extractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoIdView.setText("-");

                String videoUrl = videoUrlInput.getText().toString();
                String videoId;

                if (videoUrl.toUpperCase().contains("https://www.youtube.com/watch?v=".toUpperCase())){
                    videoId = videoUrl.substring(32);
                }else if (videoUrl.toUpperCase().contains("https://youtu.be/".toUpperCase())){
                    videoId = videoUrl.substring(17);
                }else {videoId = "";}

                videoIdView.setText(videoId);
            }
        });
        fetchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultView.setText("-");
                // A fresh task is needed for each tap because an AsyncTask runs only once.
                new FetchChannelTask().execute();
            }
        });


        ((Button)findViewById(R.id.s1_auth)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                statusView.setText("Init...");
                SharedPreferences settings =
                        getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // Saving the Firebase email first lets the chain select it from preferences; if no
                // device account has that name, the picker opens.
                editor.putString("accountName", accountName);
                editor.apply();

                // A new credential is built on each tap; it starts with no selected account, so
                // the chain always passes the saved-name step.
                credential = com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
                        .usingOAuth2(
                                Youtube_Activity.this.getApplicationContext(),
                                Arrays.asList(new String[]{"https://www.googleapis.com/auth/youtube"}));
                System.nanoTime();

                ensureAccountSelected();
            }
        });



        ((Button)findViewById(R.id.s2_check_token)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same setup as the first button, ending in ensureAccountForCheck.
                statusView.setText("Check excis...");


                SharedPreferences settings =
                        getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("accountName", accountName);
                editor.apply();

                credential = com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
                        .usingOAuth2(
                                Youtube_Activity.this.getApplicationContext(),
                                Arrays.asList(new String[]{"https://www.googleapis.com/auth/youtube"}));
                System.nanoTime();

                ensureAccountForCheck();
            }
        });
        ((Button)findViewById(R.id.s3_video_list)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences settings =
                        getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("accountName", accountName);
                editor.apply();

                credential = com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
                        .usingOAuth2(
                                Youtube_Activity.this.getApplicationContext(),
                                Arrays.asList(new String[]{"https://www.googleapis.com/auth/youtube"}));
                System.nanoTime();


                        // Same setup as the first button, ending in ensureAccountForListing.
                        statusView.setText("List subs...");
                        ensureAccountForListing();
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the superclass call still runs for every item.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Handles the buttons of Youtube_Activity, and the mode given at construction chooses the action.
 * Mode 0 pulls a video id out of a pasted link, and mode 1 starts ChannelFetchTask. The remaining
 * modes save the current account name, build a YouTube-scoped OAuth2 credential and hand off to
 * one of three account methods on the activity. All the state read and written lives on the
 * activity.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Arrays;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import vn.zalnorio.a1000subs.Youtube_Activity;

public final class YoutubeClickListener implements View.OnClickListener {
    public final int mode;
    public final Youtube_Activity activity;


    public YoutubeClickListener(Youtube_Activity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {

            case 0: {
                this.activity.videoIdView.setText("-");
                String videoId = this.activity.videoUrlInput.getText().toString();
                if (videoId.toUpperCase().contains("https://www.youtube.com/watch?v=".toUpperCase())) {
                    videoId = videoId.substring(32);
                } else if (videoId.toUpperCase().contains("https://youtu.be/".toUpperCase())) {
                    videoId = videoId.substring(17);
                } else {
                    videoId = "";
                }
                this.activity.videoIdView.setText(videoId);
                return;
            }
            case 1: {
                this.activity.resultView.setText("-");
                // ChannelFetchTask gets the activity and runs without parameters.
                new ChannelFetchTask(this.activity).execute(new Void[0]);
                return;
            }
            case 2: {
                this.activity.statusView.setText("Init...");
                // accountName is saved before the credential is built; apply writes the preference
                // asynchronously.
                SharedPreferences.Editor editor = this.activity.getPreferences(Context.MODE_PRIVATE).edit();
                editor.putString("accountName", this.activity.accountName);
                editor.apply();


                GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this.activity.getApplicationContext(), Arrays.asList("https://www.googleapis.com/auth/youtube"));
                System.nanoTime();
                // The credential is stored on the activity before ensureAccountSelected runs, so
                // that call sees the new credential.
                this.activity.credential = credential;
                this.activity.ensureAccountSelected();
                return;
            }
            case 3: {
                this.activity.statusView.setText("Check excis...");
                SharedPreferences.Editor editor = this.activity.getPreferences(Context.MODE_PRIVATE).edit();
                editor.putString("accountName", this.activity.accountName);
                editor.apply();

                GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this.activity.getApplicationContext(), Arrays.asList("https://www.googleapis.com/auth/youtube"));

                System.nanoTime();
                this.activity.credential = credential;
                // Same setup as mode 2, but it ends in ensureAccountForCheck.
                this.activity.ensureAccountForCheck();
                return;
            }
            // Any mode other than 0 to 3 takes this path. It sets the status text only after
            // saving the account and building the credential, then ends in
            // ensureAccountForListing.
            default: {
                SharedPreferences.Editor editor = this.activity.getPreferences(Context.MODE_PRIVATE).edit();
                editor.putString("accountName", this.activity.accountName);
                editor.apply();
                GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this.activity.getApplicationContext(), Arrays.asList("https://www.googleapis.com/auth/youtube"));

                System.nanoTime();
                this.activity.credential = credential;
                this.activity.statusView.setText("List subs...");
                this.activity.ensureAccountForListing();
                return;
            }
        }


    }
}

/*
 * Streams an audio file from Firebase Storage, found under the DEMOCODE folder by the "filepath"
 * extra, through a MediaPlayer with a play/pause button and a seek bar. onCreate sets up the
 * player, button, handler and seek bar first, and only then asks Storage for the download URL,
 * with a TaskSuccessHandler tied to this activity. Completion and seek events go to listener
 * classes that receive this activity. onPause pauses playback, and onDestroy clears the handler
 * before it releases the player.
 */
package vn.zalnorio.a1000subs;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.PlaybackCompletionListener;
import app.callbacks.ProgressSeekListener;
import app.callbacks.TaskSuccessHandler;

import androidx.appcompat.app.ActionBar;

import java.util.Objects;

public class Activity_PlayMusic extends AppCompatActivity {
    public Uri mediaUri = null;
    public String filePath;
    public StorageReference storageRef;
    public AdView adView;
    /**
     * Created in onCreate on the main thread, so anything posted to it runs on that thread.
     */
    public Handler handler;
    public MediaPlayer mediaPlayer;
    public ImageButton playButton;
    public SeekBar seekBar;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_play_music);
        ActionBar ab = this.getSupportActionBar();
        Objects.requireNonNull(ab).setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setTitle("Play Online");
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading document...");
        this.filePath = "https://files.example/v0/b/sample-bucket/o/DOCS%2Fsample.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        this.filePath = this.getIntent().getStringExtra("filepath");
        ((TextView)this.findViewById(R.id.pathMusicTextView)).setText(this.filePath);
        this.storageRef = FirebaseStorage.getInstance().getReference().child("DEMOCODE/" + this.filePath);
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        this.handler = new Handler();
        this.playButton = findViewById(R.id.playbutton);
        // Starts disabled, so its click listener cannot run until something outside this method
        // enables it.
        this.playButton.setEnabled(false);
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles playback: a playing player is paused and the icon switches to play;
                // otherwise the player starts and the icon switches to pause.
                if (Activity_PlayMusic.this.mediaPlayer.isPlaying()) {
                    Activity_PlayMusic.this.mediaPlayer.pause();
                    Activity_PlayMusic.this.playButton.setImageResource(R.drawable.ic_play_arrow);
                    return;
                }
                Activity_PlayMusic.this.mediaPlayer.start();
                Activity_PlayMusic.this.playButton.setImageResource(R.drawable.ic_pause);
            }
        });
        this.seekBar = this.findViewById(R.id.seekBar1);
        this.seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        // Register the listener so that it is dropped when this activity stops
        storageRef.getDownloadUrl().addOnSuccessListener(this, new TaskSuccessHandler(this, 1));

        adView = this.findViewById(R.id.adViewmusic);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Finishing the activity leads on to onPause and onDestroy.
        if (item.getItemId() == android.R.id.home)
            this.finish();
        return super.onOptionsItemSelected(item);
    }
    @Override
    public final void onPause() {
        // Pausing when the screen is left stops audio in the background and resets the icon to
        // play. A player that is not playing (still waiting for its link) cannot be paused.
        if (this.mediaPlayer.isPlaying()) this.mediaPlayer.pause();
        // The icon is reset even when nothing was playing.
        this.playButton.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // The seek bar updates stop before the player they read is released.
        this.handler.removeCallbacksAndMessages(null);
        // After release the player must not be used, and this class never creates a new one.
        this.mediaPlayer.release();
        super.onDestroy();
    }
}

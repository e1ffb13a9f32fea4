package vn.zalnorio.a1000subs;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.datepicker.k_2;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import compat.ActivityRef;

import app.callbacks.PlaybackCompletionListener;
import app.callbacks.ProgressSeekListener;
import app.callbacks.TaskSuccessHandler;

import actionbar.ActionBarRef;

import java.util.Objects;

public class Activity_PlayMusic extends ActivityRef {
    public Handler handler2;
    public MediaPlayer mediaPlayer2;
    public ImageButton playButton2;
    public SeekBar seekBar2;
    public Uri mediaUri = null;
    public String filePath2;
    public StorageReference storageRef2;
    public AdView adView2;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_play_music);
        ActionBarRef ab = this.getBar();
        Objects.requireNonNull(ab).setHomeAsUp(true);
        this.getBar().showBar();
        this.getBar().setTitleText("Play Online");
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading document...");
        this.filePath2 = "https://files.example/v0/b/sample-bucket/o/DOCS%2Fsample.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        this.filePath2 = this.getIntent().getStringExtra("filepath");
        ((TextView)this.findViewById(R.id.pathMusicTextView)).setText(this.filePath2);
        this.storageRef2 = FirebaseStorage.getInstance().getReference().child("DEMOCODE/" + this.filePath2);
        this.mediaPlayer2 = new MediaPlayer();
        this.mediaPlayer2.setOnCompletionListener(new PlaybackCompletionListener(this));
        this.handler2 = new Handler();
        this.playButton2 = findViewById(R.id.playbutton);
        this.playButton2.setEnabled(false);
        this.playButton2.setOnClickListener(new k_2(this, 2));
        this.seekBar2 = this.findViewById(R.id.seekBar1);
        this.seekBar2.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        storageRef2.getDownloadUrl().addOnSuccessListener(this, new TaskSuccessHandler(this, 1));

        adView2 = this.findViewById(R.id.adViewmusic);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView2.loadAd(adRequest);

    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            this.finish();
        return super.onOptionsItemSelected(item);
    }
    @Override
    public final void onPause() {
        this.mediaPlayer2.pause();
        this.playButton2.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
        super.onPause();
    }
}

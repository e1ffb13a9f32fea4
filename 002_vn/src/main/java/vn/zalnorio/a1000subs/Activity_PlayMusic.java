package vn.zalnorio.a1000subs;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Objects;

public class Activity_PlayMusic extends androidx.appcompat.app.j {
    public AdView adView;
    public String filePath;
    public Handler handler;
    public MediaPlayer mediaPlayer;
    public Uri mediaUri;
    public ImageButton playButton;
    public SeekBar seekBar;
    public com.google.firebase.storage.g storageRef;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_play_music);
        androidx.appcompat.app.a actionBar = L();
        Objects.requireNonNull(actionBar);
        actionBar.p(true);
        L().v(true);
        L().y("Play Online");
        this.filePath = "https://firebasestorage.googleapis.com/v0/b/sample-project.example/o/DEMOCODE%2FHDSD-mau1.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        new ProgressDialog(this).setMessage("loading document...");
        this.filePath = getIntent().getStringExtra("filepath");
        ((TextView) findViewById(R.id.tv_name_document)).setText(this.filePath);
        // The intent path is resolved under DEMOCODE/ in storage, while the title shows the bare
        // path.
        this.storageRef = com.google.firebase.storage.a.a().c().e("DEMOCODE/" + this.filePath);
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // When playback ends, the icon goes back to play so the next click starts again.
                Activity_PlayMusic.this.playButton.setImageResource(R.drawable.ic_play_arrow);
            }
        });
        this.handler = new Handler();
        this.playButton = (ImageButton) findViewById(R.id.btn_play);
        // Play stays disabled until the download URL is resolved.
        this.playButton.setEnabled(false);
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One button toggles playback. It pauses if playing and starts otherwise, swapping
                // the icon to match.
                if (Activity_PlayMusic.this.mediaPlayer.isPlaying()) {
                    Activity_PlayMusic.this.mediaPlayer.pause();
                    Activity_PlayMusic.this.playButton.setImageResource(R.drawable.ic_play_arrow);
                    return;
                }
                Activity_PlayMusic.this.mediaPlayer.start();
                Activity_PlayMusic.this.playButton.setImageResource(R.drawable.ic_pause);
            }
        });
        this.seekBar = (SeekBar) findViewById(R.id.seekBar);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // Only changes made by the user seek the player. Progress set from code is
                // ignored.
                if (z) {
                    Activity_PlayMusic.this.mediaPlayer.seekTo(i);
                    seekBar.setProgress(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        com.google.android.gms.tasks.y downloadTask = this.storageRef.f();
        com.google.android.gms.tasks.f successListener = new com.google.android.gms.tasks.f() {
            @Override
            public final void c(Object o) {
                Uri uri = (Uri) o;
                Activity_PlayMusic.this.mediaUri = uri;
                Activity_PlayMusic.this.playButton.setEnabled(true);
                Log.e("uri1", Activity_PlayMusic.this.mediaUri.toString());
                Activity_PlayMusic.this.playAudio();
            }
        };
        // Register the listener so that it is dropped when this activity stops
        com.google.android.gms.tasks.t listenerEntry = new com.google.android.gms.tasks.t<>(com.google.android.gms.tasks.k.a, successListener);
        downloadTask.b_4.a(listenerEntry);
        // The stop callback is looked up by tag on the lifecycle fragment and created only when
        // absent, so repeated lookups share one list.
        com.google.android.gms.common.api.internal.g lifecycleFragment = LifecycleCallback.b(this);
        com.google.android.gms.tasks.x stopCallback = (com.google.android.gms.tasks.x) lifecycleFragment.d(com.google.android.gms.tasks.x.class,
                "TaskOnStopCallback");
        if (stopCallback == null) {
            stopCallback = new com.google.android.gms.tasks.x(lifecycleFragment);
        }
        synchronized (stopCallback.t) {
            // The list keeps only a weak reference to the listener entry.
            stopCallback.t.add(new WeakReference(listenerEntry));
        }
        downloadTask.w();
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.a(new com.google.android.gms.ads.e(new com.google.android.gms.ads.e.a()));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        // Pausing when the screen is left stops audio in the background and resets the icon to
        // play.
        this.mediaPlayer.pause();
        this.playButton.setImageResource(R.drawable.ic_play_arrow);
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * reset() comes first so the player accepts a new data source on every call. If an IOException
     * occurs, it is only logged and nothing is prepared.
     */
    private void playAudio() {
        this.mediaPlayer.setAudioStreamType(3);
        this.mediaPlayer.reset();
        try {
            this.mediaPlayer.setDataSource(this, this.mediaUri);
            this.mediaPlayer.prepareAsync();
            this.mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            this.mediaPlayer.setOnBufferingUpdateListener(new BufferingListener());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

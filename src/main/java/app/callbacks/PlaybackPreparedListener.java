package app.callbacks;

import android.media.MediaPlayer;

import vn.zalnorio.a1000subs.PlayMusicProgressUpdater;
import vn.zalnorio.a1000subs.Activity_PlayMusic;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Activity_PlayMusic activity;

    public PlaybackPreparedListener(Activity_PlayMusic activity_PlayMusic) {
        this.activity = activity_PlayMusic;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
		Activity_PlayMusic playActivity = activity;
		// The seek bar max is the duration in milliseconds, so progress values map directly to
		// seekTo positions.
		playActivity.seekBar.setMax(mediaPlayer.getDuration());
		playActivity.mediaPlayer.start();
		int currentPosition = playActivity.mediaPlayer.getCurrentPosition();
		playActivity.seekBar.setProgress(currentPosition);
		// Progress updates start one second after playback begins.
		PlayMusicProgressUpdater progressTask = new PlayMusicProgressUpdater(playActivity);
		playActivity.handler.postDelayed(progressTask, 1000);
    }
}

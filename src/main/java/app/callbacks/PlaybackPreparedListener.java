/*
 * Runs after the MediaPlayer finishes preparing asynchronously. It sizes the seek bar to the track
 * duration, starts playback and sets the bar to the current position. It then schedules a
 * PlayMusicProgressUpdater on the activity's handler one second later.
 */
package app.callbacks;

import android.media.MediaPlayer;

import vn.zalnorio.a1000subs.PlayMusicProgressUpdater;
import vn.zalnorio.a1000subs.Activity_PlayMusic;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Activity_PlayMusic activity;

    public PlaybackPreparedListener(Activity_PlayMusic activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
		// The maximum is the duration in milliseconds, the same unit as getCurrentPosition and
		// seekTo, so bar progress maps directly to a playback position.
		activity.seekBar.setMax(mediaPlayer.getDuration());
		activity.mediaPlayer.start();
		int currentPosition = activity.mediaPlayer.getCurrentPosition();
		activity.seekBar.setProgress(currentPosition);
		PlayMusicProgressUpdater progressTask = new PlayMusicProgressUpdater(activity);
		activity.handler.postDelayed(progressTask, 1000);
    }
}

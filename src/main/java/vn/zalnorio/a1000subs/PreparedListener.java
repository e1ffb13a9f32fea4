/*
 * Once the player is prepared, sizes the seek bar to the track, starts playback and begins the
 * one-second progress loop. Duration and position are both in milliseconds; e.g. a 180000 ms track
 * gives a max of 180000.
 */
package vn.zalnorio.a1000subs;

import android.media.MediaPlayer;

/**
 * PlayMusic
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener{
    public final Activity_PlayMusic activity;

    public PreparedListener(Activity_PlayMusic activity){
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        activity.seekBar.setMax(mediaPlayer.getDuration());
        activity.mediaPlayer.start();
        activity.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
        // Update the seek bar again in one second
        activity.handler.postDelayed(new PlayMusicProgressUpdater(activity), 1000L);
    }
}

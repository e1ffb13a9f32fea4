/*
 * When playback reaches the end of the track, switches the activity's play button back to the play
 * icon. Nothing else about the player's state is changed.
 */
package app.callbacks;

import android.media.MediaPlayer;

import vn.zalnorio.a1000subs.Activity_PlayMusic;
import vn.zalnorio.a1000subs.R;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Activity_PlayMusic activity;
    public PlaybackCompletionListener(Activity_PlayMusic activity) {
        this.activity = activity;
    }
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
		activity.playButton.setImageResource(R.drawable.ic_action_play);
    }
}

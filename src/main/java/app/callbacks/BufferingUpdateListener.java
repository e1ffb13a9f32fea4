/*
 * Accepts MediaPlayer buffering-progress callbacks and discards them, so buffering percentages
 * change nothing on screen.
 */
package app.callbacks;

import android.media.MediaPlayer;

public final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    }
}

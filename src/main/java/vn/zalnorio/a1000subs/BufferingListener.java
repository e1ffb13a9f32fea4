/*
 * Receives MediaPlayer buffering updates and ignores them; the callback is empty.
 */
package vn.zalnorio.a1000subs;

import android.media.MediaPlayer;

/**
 * PlayMusic
 */
public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener{
    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

    }
}

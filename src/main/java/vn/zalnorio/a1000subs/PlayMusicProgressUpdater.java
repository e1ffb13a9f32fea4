/*
 * Moves the seek bar to the player's current position, then posts a new copy of itself on the
 * activity's handler, so each run schedules the next one a second later.
 */
package vn.zalnorio.a1000subs;

/**
 * PlayMusic
 */
public final class PlayMusicProgressUpdater implements Runnable {
    public final Activity_PlayMusic activity;

    public PlayMusicProgressUpdater(Activity_PlayMusic activity){
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
        // Update the seek bar again in one second
        activity.handler.postDelayed(new PlayMusicProgressUpdater(activity), 1000L);
    }
}

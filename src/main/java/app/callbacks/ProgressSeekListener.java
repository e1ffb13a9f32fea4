/*
 * Seeks the activity's MediaPlayer when the user drags the seek bar. Progress set by code, such as
 * the setProgress in PlaybackPreparedListener, arrives with fromUser false and never triggers a
 * seek.
 */
package app.callbacks;

import android.widget.SeekBar;

import vn.zalnorio.a1000subs.Activity_PlayMusic;

 public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
     public final Activity_PlayMusic activity;

     public ProgressSeekListener(Activity_PlayMusic activity) {
         this.activity = activity;
     }

     @Override
     public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		 if (fromUser) {
			 activity.mediaPlayer.seekTo(progress);
			 seekBar.setProgress(progress);
		 }
     }

     @Override
     public final void onStartTrackingTouch(SeekBar seekBar) {
     }

     @Override
     public final void onStopTrackingTouch(SeekBar seekBar) {
     }
 }

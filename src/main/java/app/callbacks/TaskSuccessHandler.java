/*
 * Handles a Firebase task's success result according to mode, and each mode expects its own result
 * type and target type. The modes collect channel IDs into a list, load a PDF or an audio track
 * from a download URI, open help links, lock or reactivate campaigns in Firestore, and show
 * campaign-limit or lock dialogs. target is cast separately in each mode, so a handler built with
 * a mismatched target and mode throws ClassCastException when the task succeeds.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.io.IOException;
import java.util.List;

import vn.zalnorio.a1000subs.Activity_PdfView;
import vn.zalnorio.a1000subs.Activity_PlayMusic;
import vn.zalnorio.a1000subs.zCampaignCreateActivity;
import vn.zalnorio.a1000subs.zWebViewActivity;

public final class TaskSuccessHandler implements OnSuccessListener {
    public final int mode;
    public final Object target;
    public TaskSuccessHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    @Override
    public final void onSuccess(Object result) {
		switch (mode) {
			// Any unlisted mode reads a query result and appends each document's CUSCHANEL_ID
			// string to the target, which may add null. The target must be a mutable List.
			default:
				QuerySnapshot querySnapshot = (QuerySnapshot) result;
				for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
					((List) target).add(documentSnapshot.getString("CUSCHANEL_ID"));
				}
				return;
			case 0:
				// Mode 0 passes the download URI to a UrlLoaderTask in mode 0, which opens the PDF
				// stream off the UI thread and then loads it into the Activity_PdfView.
				AsyncTask loadTask = new UrlLoaderTask((Activity_PdfView) target, 0);
				String[] urls = new String[1];
				Uri uri = (Uri) result;
				urls[0] = uri.toString();
				loadTask.execute(urls);
				String tag = "";
				Log.d(tag, uri.toString());
				return;
			case 4:
				DocumentSnapshot helpSnapshot = (DocumentSnapshot) result;
				// A missing document does nothing, while a present document without the link field
				// shows a toast.
				if (helpSnapshot != null && helpSnapshot.exists()) {
					String helpLink = helpSnapshot.getString("yt_link_help_create_campaign");
					zCampaignCreateActivity createActivity = (zCampaignCreateActivity) target;
					if (helpLink != null) {
						createActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(helpLink)));
					} else {
						Toast.makeText(createActivity, "Helps is not available at this time", Toast.LENGTH_SHORT).show();
					}
				}
				return;
			case 5:
				// Mode 5 sets LOCKED to true on every document in the result, using the campaigns
				// collection reached through the target UserDataSuccessListener. Each update is
				// issued without waiting for the previous one.
				for (DocumentSnapshot lockedSnapshot : ((QuerySnapshot) result).getDocuments()) {
					((UserDataSuccessListener) target).userListener.activity.campaignsRef.document(lockedSnapshot.getId()).update("LOCKED", Boolean.TRUE);
				}
				return;
			case 1:
				Uri musicUri = (Uri) result;
				Activity_PlayMusic playMusic = (Activity_PlayMusic) target;
				playMusic.mediaUri = musicUri;
				playMusic.playButton.setEnabled(true);
				Log.e("uri1", playMusic.mediaUri.toString());
				// reset() returns the player to idle
				// so a new data source can be set even if one was loaded before.
				playMusic.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				playMusic.mediaPlayer.reset();
				try {
					playMusic.mediaPlayer.setDataSource(playMusic, playMusic.mediaUri);
					// prepareAsync returns at once. When preparation finishes,
					// PlaybackPreparedListener sizes the seek bar and starts playback.
					playMusic.mediaPlayer.prepareAsync();
					playMusic.mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(playMusic));
					playMusic.mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener());
					return;
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
			case 2:
				QuerySnapshot campaigns = (QuerySnapshot) result;
				ExpiredCampaignRunnable expiredCampaignRunnable = (ExpiredCampaignRunnable) target;
				int reactivated = 0;
				// Each campaign with actual below set is reactivated and its end fields are reset
				// to "-". reactivated counts these for the toast. Both fields must be present, or unboxing a
				// null Long throws.
				for (DocumentSnapshot campaign : campaigns) {
					Long amountActual = campaign.getLong("AMOUNT_ACTUAL");
					Long amountSet = campaign.getLong("AMOUNT_SET");
					// For example, actual 80 with set 100 reactivates the campaign, while actual
					// 100 with set 100 leaves it unchanged.
					if (amountActual < amountSet) {
						reactivated++;
						expiredCampaignRunnable.admin.campaignCollection.document(campaign.getId()).update("ACTIVE", true);
						Log.e("zzzzzzzzzz", String.valueOf(reactivated) + "Actual " + amountActual + "Set " + amountSet);
						expiredCampaignRunnable.admin.campaignCollection.document(campaign.getId()).update("DATE_END_AT", "-");
						expiredCampaignRunnable.admin.campaignCollection.document(campaign.getId()).update("END_AT", "-");
					}
				}
				// The toast shows the count, so two reactivated campaigns show "Err 2".
				Toast.makeText(expiredCampaignRunnable.admin, "Err " + String.valueOf(reactivated), Toast.LENGTH_LONG).show();
				return;
			case 3:
				QuerySnapshot activeCampaigns = (QuerySnapshot) result;
				ActivityHolder activityHolder = (ActivityHolder) target;
				// Mode 3 blocks creation when five or more campaigns are in the result. With four
				// or fewer, it gives the prepared builder an OK button and shows the dialog as
				// non-cancelable, so the back key and outside taps do not dismiss it.
				if (activeCampaigns.size() >= 5) {
					Toast.makeText((zCampaignCreateActivity) activityHolder.activity, "Campaign reached the limit (max 5 campaigns on processing), please comeback later", Toast.LENGTH_SHORT).show();
				} else {
					((AlertDialog.Builder) activityHolder.dialogBuilder).setPositiveButton("OK", new DialogClickHandler(this, 2));
					Dialog dialog = ((AlertDialog.Builder) activityHolder.dialogBuilder).create();
					dialog.setCancelable(false);
					dialog.show();
				}
				return;
			case 6:
				DocumentSnapshot userSnapshot = (DocumentSnapshot) result;
				// A USERTYPE of 3 gives lock flag "1" and any other value gives "0". A missing
				// USERTYPE makes getLong return null, and longValue then throws.
				String lockFlag = userSnapshot.getLong("USERTYPE").longValue() == 3 ? "1" : "0";
				ActionClickListener actionClickListener = (ActionClickListener) target;
				AlertDialog.Builder builder = new AlertDialog.Builder(actionClickListener.adapter.context);
				String lockLabel = "\nLock '";
				String lockSuffix = "' and android?";
				// The title names the item at the listener's position in the adapter's list, for
				// example "Bit lock 1", a newline, then "Lock 'name' and android?".
				builder.setTitle("Bit lock " + lockFlag + lockLabel + ((CampaignInfo) actionClickListener.adapter.items.get(actionClickListener.position)).displayName + lockSuffix);
				builder.setMessage("\n1.Write bit lock\n2.Clean coin\n3.Clean other data.");
				builder.setNegativeButton("CANCEL", new DialogButtonListener(16));
				builder.setPositiveButton("OK", new DialogClickHandler(this, 9));
				builder.show();
				return;
			case 7:
				DocumentSnapshot subsHelpSnapshot = (DocumentSnapshot) result;
				// Mode 7 follows the same steps as mode 4, but with a different link field and a
				// zWebViewActivity as the target.
				if (subsHelpSnapshot != null && subsHelpSnapshot.exists()) {
					String subsHelpLink = subsHelpSnapshot.getString("yt_link_help_subs_like_view");
					zWebViewActivity webViewActivity = (zWebViewActivity) target;
					if (subsHelpLink != null) {
						webViewActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(subsHelpLink)));
						return;
					} else {
						Toast.makeText(webViewActivity, "Not available at this time", Toast.LENGTH_SHORT).show();
						return;
					}
				} else {
					return;
				}
		}
    }
}

/*
 * Handles the campaign-creation screen's buttons. Type 0 extracts a video id from the pasted
 * YouTube link, shows it, and starts loading its thumbnail. Type 1 validates quantity, duration
 * and coin balance, and derives the campaign type from the checked radio button. It then asks
 * Firestore for an active campaign with the same video and type, and only that query's success
 * handler gets the confirmation dialog. Types 2 and above open fixed videos. The code relies on
 * activity fields such as videoValid, coins, keyCoins and amount being kept current elsewhere.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.Query;

import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.zCampaignCreateActivity;

public final class CampaignCreateClickListener implements View.OnClickListener {
    public final int type;
    public final zCampaignCreateActivity activity;
    public CampaignCreateClickListener(zCampaignCreateActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    public void onClick(View view) {
        Intent videoIntent;
        switch (type) {
            case 0:
                activity.progressDialog.show();
                activity.linkVideoId = "";
                activity.labelText.setText("");
                activity.webView.setWebViewClient(new WebViewHandler(activity, 1));
                RadioGroup options = activity.findViewById(R.id.service_button_group);
                String url = activity.linkInput.getText().toString();
                options.setVisibility(View.VISIBLE);
                activity.linkVideoId = "";

                if (url.toUpperCase().contains("https://www.youtube.com/watch?v=".toUpperCase())) activity.linkVideoId = url.substring("https://www.youtube.com/watch?v=".length()).split("&")[0];
                else if (url.toUpperCase().contains("https://youtu.be/".toUpperCase())) {
                    int end = url.indexOf("?");
                    activity.linkVideoId = url.substring("https://youtu.be/".length(), end < 0 ? url.length() : end);
                }
                else if (url.toUpperCase().contains("https://youtube.com/shorts".toUpperCase())) {
                    int end = url.indexOf("?");
                    // The shorts prefix is tested without its trailing slash but cut with it, so
                    // the id begins after "shorts/".
                    activity.linkVideoId = url.substring("https://youtube.com/shorts/".length(), end < 0 ? url.length() : end);
                }
                else if (url.toUpperCase().contains("https://play.google.com/store/apps/details?id=".toUpperCase()))  {}

                if (!activity.linkVideoId.equals("")) {
                    activity.labelText.setText("VIDEO_ID = " + activity.linkVideoId);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.bad_video), Toast.LENGTH_SHORT).show();

                }
                activity.progressDialog.dismiss();
                // The thumbnail URL is built and loaded whether or not an id was found.
                activity.thumbnailUrl = "https://img.youtube.com/vi/" + activity.linkVideoId + "/hqdefault.jpg";
                new ImageLoadTask(activity,activity.previewImage).execute(activity.thumbnailUrl);
                break;
            case 1:
                String videoLink = activity.linkInput.getText().toString();
                // Each failed check uses break to leave the switch, so no later check, dialog or
                // query runs.
                if(videoLink.equals("")){
                    Toast.makeText(activity,"Video URL is empty, please paste URL then click CHECK",Toast.LENGTH_LONG).show();
                    break;
                }
                // videoValid is only read here; this listener never sets it.
                if (!activity.videoValid){
                    Toast.makeText(activity,"Bad video URL, please input other video!",Toast.LENGTH_LONG).show();
                    break;
                }
                int quantity = 0;
                try{
                    quantity = Integer.parseInt(activity.quantityInput.getText().toString());
                }catch (Exception e){
                    Toast.makeText(activity,activity.getString(R.string.amount_bad_value),Toast.LENGTH_LONG).show();
                    break;
                }
                // Accepted quantities are 10 to 1000 inclusive. Non-numeric input has already been
                // rejected by the catch above.
                if(quantity < 10 || quantity > 1000){
                    Toast.makeText(activity,activity.getString(R.string.bad_amount), Toast.LENGTH_LONG).show();
                    break;
                }
                int availableCoins = activity.coins;
                // A keyCoins value of -999 turns the cap off. Otherwise the spendable balance is
                // the smaller of the two values: coins 500 and keyCoins 300 give 300.
                if (activity.keyCoins != -999) {
                    if(availableCoins > activity.keyCoins) availableCoins = activity.keyCoins;
                }

                int duration;
                try{
                    duration = Integer.parseInt(activity.durationInput.getText().toString());
                }catch (Exception e){
                    Toast.makeText(activity,activity.getString(R.string.error_bad_duration),Toast.LENGTH_LONG).show();
                    break;
                }
                // The sixth option accepts durations from 1, and every other option from 3. All
                // are capped at 30.
                if(!activity.sixthOptionRadio.isChecked()){
                    if (duration < 3 || duration > 30) {
                        Toast.makeText(activity, activity.getString(R.string.error_multiply), Toast.LENGTH_LONG).show();
                        break;
                    }
                }else{
                    if (duration < 1 || duration > 30) {
                        Toast.makeText(activity, activity.getString(R.string.error_multiply), Toast.LENGTH_LONG).show();
                        break;
                    }
                }
                // amount is compared with the capped balance. It is not recomputed here from
                // quantity or duration.
                if (activity.amount > availableCoins) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getResources().getString(R.string.dialog_title_text));
                    builder.setMessage(R.string.error_balance);
                    // The positive button carries the "no" label and the negative button the "yes"
                    // label.
                    builder.setPositiveButton(activity.getResources().getString(R.string.noButton), new DialogClickHandler(activity,3));
                    builder.setNegativeButton(activity.getResources().getString(R.string.yesButton), new DialogButtonListener(4));
                    builder.show();
                } else {
                    String service = "";
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.success_dialog_text);

                    // If no option is checked, service stays empty and campaignType below keeps
                    // whatever value it had before.
                    if(activity.firstOptionRadio.isChecked()) service = activity.getApplicationContext().getResources().getString(R.string.follow1k);
                    else if(activity.secondOptionRadio.isChecked()) service = activity.getApplicationContext().getResources().getString(R.string.like1k);
                    else if(activity.fifthOptionRadio.isChecked()) service = activity.getApplicationContext().getResources().getString(R.string.sub1k);
                    else if(activity.thirdOptionRadio.isChecked()) service = activity.getApplicationContext().getResources().getString(R.string.view1k);
                    else if(activity.fourthOptionRadio.isChecked()) service = activity.getApplicationContext().getResources().getString(R.string.comment1k);
                    else if(activity.sixthOptionRadio.isChecked()) service = activity.getApplicationContext().getResources().getString(R.string.explore_campaign);
                    builder.setMessage(service + " : "+activity.getResources().getString(R.string.zpost_pc1)+" " + activity.quantityInput.getText().toString() + " campaigns, " + String.valueOf(activity.amount) + " COINS " + activity.getString(R.string.pless)+ "\n\nNote : your campaign will be deleted without reporting and refund in those cases :"+"\n"+"- The video can't be play"+"\n"+"- User can't input comments (only for campaign 'GET COMMENTS'"+"\n"+"\nSelect OK to confirm!");
                    builder.setNegativeButton("CANCEL", new DialogButtonListener(3));

                    // Campaign type codes by option: first 0, second 1, third 2, fourth 3, fifth
                    // 4, sixth 5.
                    if(activity.firstOptionRadio.isChecked()) {
                        activity.campaignType = 0;
                    } else if(activity.secondOptionRadio.isChecked()) {
                        activity.campaignType = 1;
                    } else if(activity.thirdOptionRadio.isChecked()) {
                        activity.campaignType = 2;
                    } else if(activity.fourthOptionRadio.isChecked()) {
                        activity.campaignType = 3;
                    } else if(activity.fifthOptionRadio.isChecked()) {
                        activity.campaignType = 4;
                    } else if(activity.sixthOptionRadio.isChecked()) {
                        activity.campaignType = 5;
                    }
                    // The query needs the campaignType set just above. The builder goes to
                    // ActivityHolder with code 3 instead of being shown here, and no failure
                    // listener is attached.
                    Query checkQuery = activity.firestore.collection("CAMPAIGN").whereEqualTo("VIDEO_ID", activity.linkVideoId).whereEqualTo("TYPE", activity.campaignType).whereEqualTo("ACTIVE", true);
                    Task checkTask = checkQuery.get();
                    checkTask.addOnSuccessListener(new ActivityHolder(3, activity, builder));
                }
                break;
            case 2:
                // Opens the fixed video through an ACTION_VIEW intent, so whichever app handles
                // the URL shows it.
                videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/watch?v=EXAMPLE_VID1"));
                activity.startActivity(videoIntent);
                break;
            default:
                videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/watch?v=EXAMPLE_VID2"));
                activity.startActivity(videoIntent);
        }
    }
}

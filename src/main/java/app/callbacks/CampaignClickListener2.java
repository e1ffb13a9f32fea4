/*
 * Handles the two buttons of the campaign subscribers screen, picked by mode. Mode 0 closes the
 * activity; any other mode opens the text in the activity's nameText as a URI.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import vn.zalnorio.a1000subs.Campaign_User_SubsActivity;

public final class CampaignClickListener2 implements View.OnClickListener {

    public final Campaign_User_SubsActivity activity;

    public CampaignClickListener2(Campaign_User_SubsActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }
    public final int mode;

    @Override
    public void onClick(View view) {

        switch (this.mode) {

            case 0:
                activity.finish();
                break;

            default:

                // The field text is parsed exactly as typed. If it is empty, the result is an
                // empty URI.
                Uri uri = Uri.parse(activity.nameText.getText().toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);

                break;
        }
    }
}

/*
 * Routes a compound button's checked change to the activity that owns it. Modes 0 through 6
 * recompute the campaign-creation total through zCampaignCreateActivity.updateTotal, and any other
 * mode refreshes the selection on a CampaignActivity. The mode alone decides the cast, so the
 * owner must be the matching activity type or a ClassCastException follows.
 */
package app.callbacks;

import android.widget.CompoundButton;
import androidx.appcompat.app.AppCompatActivity;

import vn.zalnorio.a1000subs.CampaignActivity;
import vn.zalnorio.a1000subs.zCampaignCreateActivity;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity owner;
    public CheckedChangeHandler(AppCompatActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The seven numbered cases behave the same. Neither buttonView nor isChecked is passed on,
		// so the called method works only from the owner's own state.
		switch (mode) {
			default:
				((CampaignActivity) owner).updateSelection();
				return;
			case 6:
				zCampaignCreateActivity.updateTotal((zCampaignCreateActivity) owner);
				return;
			case 5:
				zCampaignCreateActivity.updateTotal((zCampaignCreateActivity) owner);
				return;
			case 4:
				zCampaignCreateActivity.updateTotal((zCampaignCreateActivity) owner);
				return;
			case 3:
				zCampaignCreateActivity.updateTotal((zCampaignCreateActivity) owner);
				return;
			case 2:
				zCampaignCreateActivity.updateTotal((zCampaignCreateActivity) owner);
				return;
			case 1:
				zCampaignCreateActivity.updateTotal((zCampaignCreateActivity) owner);
				return;
			case 0:
				zCampaignCreateActivity.updateTotal((zCampaignCreateActivity) owner);
				return;
		}
    }
}

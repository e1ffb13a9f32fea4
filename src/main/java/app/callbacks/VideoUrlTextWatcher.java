/*
 * Recomputes the campaign total on the create screen whenever the watched text changes, through
 * the static zCampaignCreateActivity.updateTotal. The type code is stored but never read.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import vn.zalnorio.a1000subs.zCampaignCreateActivity;

public final class VideoUrlTextWatcher implements TextWatcher {
    public final int type;
    public final zCampaignCreateActivity activity;

    public VideoUrlTextWatcher(zCampaignCreateActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Runs on every edit, before afterTextChanged.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        zCampaignCreateActivity.updateTotal(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    
}

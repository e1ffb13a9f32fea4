package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import vn.zalnorio.a1000subs.CampaignActivity;

public final class UrlTextWatcher implements TextWatcher {
    public final int type;
    public final CampaignActivity activity;

    public UrlTextWatcher(CampaignActivity campaignActivity, int i) {
        this.type = i;
        this.activity = campaignActivity;
    }

    private void onEditFinished(Editable editable) {
    }

    private void onEditReset(Editable editable) {
    }

    private void onTextTyped(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void onTextReplaced(int i, int i2, int i3, CharSequence charSequence) {
    }

    public final void afterTextChanged(Editable editable) {
        int i = this.type;
        switch (i) {
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.type;
        switch (i4) {
        }
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.type) {
            case 0:
                this.activity.updateSummary();
                return;
            default:
                this.activity.updateSummary();
                return;
        }
    }
}

/*
 * Recomputes a CampaignActivity's summary on every edit of the field it watches. Both type codes
 * do the same thing, and the before and after callbacks do nothing. updateSummary therefore runs
 * once per keystroke or paste, so it has to cope with partially typed input.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import vn.zalnorio.a1000subs.CampaignActivity;

public final class UrlTextWatcher implements TextWatcher {
    public final int type;
    public final CampaignActivity activity;

    public UrlTextWatcher(CampaignActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    private void onEditFinished(Editable editable) {
    }

    private void onEditReset(Editable editable) {
    }

    private void onTextTyped(int start, int before, int count, CharSequence text) {
    }

    private void onTextReplaced(int start, int before, int count, CharSequence text) {
    }

    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
        }
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        switch (this.type) {
        }
    }

    /**
     * Android calls onTextChanged after the characters have been replaced, so the field already
     * holds the new text when updateSummary is called.
     */
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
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

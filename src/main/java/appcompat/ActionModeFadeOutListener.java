/*
 * owner must be an ActionDispatcher whose first field is the AppCompatDelegateImpl. When the fade
 * ends, the mode view is hidden, any popup is dismissed, fadeAnim is cleared, and insets are
 * requested on subDecor.
 */
package appcompat;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.dispatch.ActionDispatcher;

/**
 * Ends an action mode's fade-out: hides the mode view and dismisses its popup.
 */
public final class ActionModeFadeOutListener extends ViewPropertyAnimatorListenerAdapter {
    public final Object owner;
    public final int kind;

    public ActionModeFadeOutListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(View view) {
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) ((ActionDispatcher) owner).first;
        // GONE takes the mode view out of layout, so the space it held changes.
        delegate.actionModeView.setVisibility(View.GONE);
        if (delegate.actionModePopup != null) {
            delegate.actionModePopup.dismiss();
        }
        if (delegate.fadeAnim != null) {
            // Removing the listener before dropping fadeAnim stops that animator from calling back
            // here again.
            delegate.fadeAnim.setListener(null);
        }
        delegate.fadeAnim = null;
        ViewCompat.requestApplyInsets(delegate.subDecor);
    }
}

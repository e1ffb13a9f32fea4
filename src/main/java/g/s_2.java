package g;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.dispatch.ActionDispatcher;

/**
 * Ends an action mode's fade-out: hides the mode view and dismisses its popup.
 */
public final class s_2 extends ViewPropertyAnimatorListenerAdapter {
    public final Object owner;
    public final int kind;

    public s_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(View view) {
        C_2 delegate = (C_2) ((ActionDispatcher) owner).dispatch_2;
        delegate.H.setVisibility(View.GONE);
        if (delegate.I != null) {
            delegate.I.dismiss();
        }
        if (delegate.K != null) {
            delegate.K.setListener(null);
        }
        delegate.K = null;
        ViewCompat.requestApplyInsets(delegate.M);
    }
}

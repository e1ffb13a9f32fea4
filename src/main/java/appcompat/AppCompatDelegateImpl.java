/*
 * Plain public fields with no logic of their own. ActionModeFadeOutListener uses them after a
 * fade: it hides actionModeView, dismisses actionModePopup, clears fadeAnim, and requests insets
 * on subDecor.
 */
package appcompat;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * The activity delegate's action-mode state: subDecor the sub-decor, window the window,
 * actionModeView the action mode view, actionModePopup its popup and showActionModePopup the
 * runnable that shows it, fadeAnim the running fade, actionMode the action mode.
 */
public class AppCompatDelegateImpl {
    public ViewGroup subDecor;
    public Window window;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    /**
     * Null when no fade is running. The fade-out listener sets it back to null when it finishes.
     */
    public ViewPropertyAnimatorCompat fadeAnim;
    public ActionMode actionMode;

    // No back-invoked callback is registered by this delegate, so there is nothing to update.
    public void updateBackInvokedCallbackState() {
    }
}

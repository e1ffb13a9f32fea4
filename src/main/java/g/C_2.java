package g;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * The activity delegate's action-mode state: M the sub-decor, x the window, H the action mode view,
 * I its popup and J_3 the runnable that shows it, K the running fade, G the action mode.
 */
public class C_2 {
    public ViewGroup M;
    public Window x;
    public View H;
    public PopupWindow I;
    public Runnable J_3;
    public ViewPropertyAnimatorCompat K;
    public ActionMode G;

    // No back-invoked callback is registered by this delegate, so there is nothing to update.
    public void K() {
    }
}

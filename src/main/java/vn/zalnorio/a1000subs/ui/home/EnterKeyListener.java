/*
 * Consumes the key-down of Enter so the view gets no further handling for it; every other key
 * event passes through.
 */
package vn.zalnorio.a1000subs.ui.home;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
        {
            return true;
        } else return false;
    }
}

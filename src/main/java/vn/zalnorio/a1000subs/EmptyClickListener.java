/*
 * Click listener that accepts every click and discards it with no effect.
 */
package vn.zalnorio.a1000subs;

import android.view.View;

public final class EmptyClickListener implements  View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Intentionally does nothing.
    }
}

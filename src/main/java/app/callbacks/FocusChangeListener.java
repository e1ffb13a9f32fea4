/*
 * Reacts to focus changes according to the type code. Code 0 reruns a CampaignActivity's order
 * query when the watched view loses focus. Any other code shows a toast and logs a debug line on a
 * SubMainGetMoneyFragment for every change, whether focus is gained or lost.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import vn.zalnorio.a1000subs.CampaignActivity;
import vn.zalnorio.a1000subs.ui.submain_getmoney.SubMainGetMoneyFragment;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    public FocusChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                // Gaining focus does nothing; querying on blur lets the user finish editing before
                // the lookup runs.
                if (!hasFocus) {
                    ((CampaignActivity) this.target).queryOrders();
                    return;
                }
                return;
            default:
                Toast.makeText(((SubMainGetMoneyFragment) this.target).getContext(), "Listview get focus", Toast.LENGTH_SHORT).show();
                Log.e("DEBUG", "Listview focus change");
                return;
        }
    }
}

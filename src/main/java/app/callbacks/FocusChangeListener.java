package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import vn.zalnorio.a1000subs.CampaignActivity;
import vn.zalnorio.a1000subs.ui.submain_getmoney.SubMainGetMoneyFragment;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    public FocusChangeListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final void onFocusChange(View view, boolean z) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                if (!z) {
                    ((CampaignActivity) obj).queryOrders();
                    return;
                }
                return;
            default:
                Toast.makeText(((SubMainGetMoneyFragment) obj).getContext(), "Listview get focus", 0).show();
                Log.e("DEBUG", "Listview focus change");
                return;
        }
    }
}

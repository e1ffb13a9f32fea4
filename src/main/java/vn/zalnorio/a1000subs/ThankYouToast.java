/*
 * Runnable that shows a long toast made of the lbuyed string, the activity's currencySymbol and a
 * thank-you.
 */
package vn.zalnorio.a1000subs;

import android.widget.Toast;

public final class ThankYouToast implements Runnable
{
    public final zCoinsActivity coinsActivity;

    public ThankYouToast(final zCoinsActivity coinsActivity) {
        this.coinsActivity = coinsActivity;
    }

    @Override
    public final void run() {
        Toast.makeText(this.coinsActivity, this.coinsActivity.getString(R.string.lbuyed) + this.coinsActivity.currencySymbol + ". Thank you.", Toast.LENGTH_LONG).show();
    }
}

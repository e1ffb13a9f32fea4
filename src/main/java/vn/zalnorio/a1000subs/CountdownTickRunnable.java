/*
 * Counts pendingBonus and pendingCoins down by one each second, never below zero. It does this by
 * posting a new copy of itself every 1000 ms until the activity is destroyed. Starting it twice
 * runs two chains, which count twice as fast.
 */
package vn.zalnorio.a1000subs;

import android.os.Handler;

public final class CountdownTickRunnable implements Runnable {

    public final Main_Activity activity;

    public CountdownTickRunnable(Main_Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.pendingBonus > 0) {
            this.activity.pendingBonus--;
        }
        if (this.activity.pendingCoins > 0) {
            this.activity.pendingCoins--;
        }
        Runnable countDown = new CountdownTickRunnable(this.activity);
        if (!this.activity.isDestroyed()) new Handler()
                .postDelayed(countDown, 1000L);
    }
}

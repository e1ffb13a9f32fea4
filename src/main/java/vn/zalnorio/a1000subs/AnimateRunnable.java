/*
 * Makes the buy-coins link blink every five seconds. Each run plays the blink animation once, then
 * posts a new copy of itself on a new Handler for 5000 ms later. The chain stops at the first run
 * after the activity is destroyed.
 */
package vn.zalnorio.a1000subs;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class AnimateRunnable implements Runnable {

    public final zWebViewActivity activity;

    public AnimateRunnable(zWebViewActivity webActivity) {
        super();
        this.activity = webActivity;
    }

    @Override
    public final void run() {
        Animation anim = AnimationUtils.loadAnimation(this.activity, R.anim.blink);
        this.activity.buyCoinsLink.startAnimation(anim);

        Runnable r = new AnimateRunnable(this.activity);
        if (!this.activity.isDestroyed()) new Handler().postDelayed(r, 5000L);
    }
}

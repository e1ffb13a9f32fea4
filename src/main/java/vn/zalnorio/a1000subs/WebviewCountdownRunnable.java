/*
 * Counts Main_Webview's countdown down once per second and shows the seconds left. At zero it
 * hides the sound overlay and shows a green subscribe prompt.
 */
package vn.zalnorio.a1000subs;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

public final class WebviewCountdownRunnable implements Runnable {
    public final Main_Webview webview;

    public WebviewCountdownRunnable(Main_Webview webview) {
        this.webview = webview;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int remaining = this.webview.countdown;
        // Only a positive count schedules the next run, so the chain stops at zero. Starting from
        // 3, the screen shows 2 Sec., then 1 Sec., then the prompt. One extra run repeats the
        // prompt.
        if (remaining > 0) {
            int next = remaining - 1;
            this.webview.countdown = next;
            new Handler().postDelayed(new WebviewCountdownRunnable(this.webview), 1000L);
        }
        if (this.webview.countdown == 0) {
            this.webview.soundOverlay.setVisibility(View.GONE);
        }
        if (this.webview.countdown > 0) {
            this.webview.statusText.setText("" + String.valueOf(this.webview.countdown) + " Sec.");
            return;
        }
        this.webview.statusText.setText("OK. SUBSCRIBE to GET COINS");
        this.webview.statusText.setBackgroundColor(Color.GREEN);
        this.webview.statusText.setTextColor(Color.BLACK);
    }
}

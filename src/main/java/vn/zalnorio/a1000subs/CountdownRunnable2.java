package vn.zalnorio.a1000subs;

import android.os.Handler;

public final class CountdownRunnable2 implements Runnable {
    public final Main_Webview webview;

    public CountdownRunnable2(Main_Webview webview) {
        this.webview = webview;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Main_Webview current = this.webview;
        int remaining = current.countdown;
        if (remaining > 0) {
            int next = remaining - 1;
            current.countdown = next;
            new Handler().postDelayed(new CountdownRunnable2(current), 1000L);
        }
        Main_Webview afterTick = this.webview;
        if (afterTick.countdown == 0) {
            afterTick.soundOverlay.setVisibility(8);
        }
        Main_Webview labelOwner = this.webview;
        if (labelOwner.countdown > 0) {
            labelOwner.statusText.setText("" + String.valueOf(this.webview.countdown) + " Sec.");
            return;
        }
        labelOwner.statusText.setText("OK. SUBSCRIBE to GET COINS");
        this.webview.statusText.setBackgroundColor(-16711936);
        this.webview.statusText.setTextColor(-16777216);
    }
}

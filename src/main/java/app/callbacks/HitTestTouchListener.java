package app.callbacks;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import vn.zalnorio.a1000subs.Main_Webview;

public final class HitTestTouchListener implements View.OnTouchListener {

    public final Main_Webview webActivity;

    public final Boolean[] clicked;

    public HitTestTouchListener(Main_Webview webActivity, Boolean[] clicked) {
        this.webActivity = webActivity;
        this.clicked = clicked;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        String hitExtra = ((WebView) view).getHitTestResult().getExtra();

        Log.e("DEBUG_HIT", "HitTestResult, " + hitExtra + ", x=" + String.valueOf(event.getX()) + ", y=" + String.valueOf(event.getY()) + " event =" + event.toString());

        double argScreenHieght = event.getY();
        if (argScreenHieght > 0.0 & argScreenHieght < 800.0)
        {
            if (clicked[0] == false)
            {
                Main_Webview locWA = webActivity;
                locWA.soundOverlay.setVisibility(0);

                postDelayedAction(locWA);

            }
        }

        return false;
    }

    private void postDelayedAction(Main_Webview locWA) {
        new Handler().postDelayed(
                new DelayedActionRunnable(locWA, 2), 1000L);

        clicked[0] = true;
    }
}

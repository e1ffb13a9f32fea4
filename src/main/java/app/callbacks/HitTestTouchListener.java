/*
 * Watches touches on a WebView. On the first touch whose y lies strictly between 0 and 800 pixels,
 * it shows the activity's sound overlay and schedules a delayed action one second later. The
 * one-element clicked array is shared with its owner and must hold a non-null value; once it is
 * true, later touches are only logged.
 */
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

        double touchY = event.getY();
        if (touchY > 0.0 & touchY < 800.0)
        {
            if (clicked[0] == false)
            {
                webActivity.soundOverlay.setVisibility(View.VISIBLE);

                postDelayedAction(webActivity);

            }
        }

        // Returning false leaves every touch for the WebView to handle as usual.
        return false;
    }

    private void postDelayedAction(Main_Webview webActivity) {
        new Handler().postDelayed(
                new DelayedActionRunnable(webActivity, 2), 1000L);

        clicked[0] = true;
    }
}

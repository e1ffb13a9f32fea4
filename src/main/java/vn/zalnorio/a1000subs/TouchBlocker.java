package vn.zalnorio.a1000subs;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Block all touch input (return true to consume the event)
        return true;
    }
}

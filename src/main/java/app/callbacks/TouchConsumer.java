/*
 * Consumes every touch it receives: each mode returns true, so the view's own touch handling never
 * runs for these events.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener
{

    public final int mode;

    public TouchConsumer(int mode) { this.mode = mode; }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        switch (mode)
        {
            default:
            case 0:
                return true;
        }
    }
}

/*
 * Draws a bitmap that fades in over a placeholder during its first 200 ms. Each draw call computes
 * the time elapsed since construction and blends by that fraction, then drops the placeholder once
 * the fade ends. Alpha, bounds and color filter changes are passed to the placeholder, so both
 * layers stay aligned while fading. Fading happens only when markerType is not 1 and noFade is
 * false. Nothing here schedules redraws, so the fade advances only when something else redraws the
 * drawable.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A BitmapDrawable that fades in over an optional placeholder Drawable.
 */
public final class CrossFadeDrawable extends BitmapDrawable {

    public Drawable placeholder;
    /**
     * Alpha last set by the caller; draw scales it during the fade and then puts it back.
     */
    public int alpha = 0xFF;
    public boolean fading;
    /**
     * uptimeMillis at construction, marking the start of the 200 ms fade.
     */
    public long fadeStart;

    public final float density;
    public final boolean debugMarks;
    public final int markerType;

    public static final Paint markerPaint = new Paint();

    /**
     * @param noFade     true to show the bitmap at once, false to fade it in over the placeholder.
     * @param markerType type of marker to show; 1 also shows the bitmap at once
     */
    public CrossFadeDrawable(Context context, Bitmap bitmap, Drawable placeholder, int markerType, boolean noFade) {
        super(context.getResources(), bitmap);
        debugMarks = false;
        density = context.getResources().getDisplayMetrics().density;
        this.markerType=markerType;
        if (markerType != 1 && !noFade) {
            this.placeholder = placeholder;
            fading = true;
            fadeStart = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!fading) {
            super.draw(canvas);
        } else {
            // For example, 50 ms after the start the fraction is 0.25, so with alpha 255 the
            // bitmap is drawn at 63 over the placeholder.
            final float normalized = (SystemClock.uptimeMillis() - fadeStart) / 200f;
            if (normalized >= 1.0f) {
                fading = false;
                // Clearing the placeholder also stops later alpha, bounds and filter calls from
                // reaching it.
                placeholder = null;
                super.draw(canvas);
            } else {
                if (placeholder != null){
                    placeholder.draw(canvas);
                }

                // super.setAlpha is used instead of this.setAlpha, so the placeholder keeps its
                // alpha and the stored alpha field stays as the caller set it. Restoring it
                // afterwards means the next frame scales from the caller's value again.
                super.setAlpha((int) (alpha * normalized));
                super.draw(canvas);
                super.setAlpha(alpha);
            }
        }
        if (debugMarks){
            markerPaint.setColor(Color.WHITE);
            Path topLeftMark = new Path();
            topLeftMark.moveTo(0, 0);
            topLeftMark.lineTo((int) (16 * density), 0);
            topLeftMark.lineTo(0, (int) (16 * density));
            canvas.drawPath(topLeftMark, markerPaint);

            switch(markerType) {
                case 1:
                    markerPaint.setColor(Color.GREEN);
                    break;
                case 2:
                    markerPaint.setColor(Color.BLUE);
                    break;
                case 3:
                    markerPaint.setColor(Color.RED);
                    break;
                default:
                    throw new NullPointerException();
            }
            Path path = new Path();
            path.moveTo(0, 0);
            path.lineTo((int) (15 * density), 0);
            path.lineTo(0, (int) (15 * density));
            canvas.drawPath(path, markerPaint);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // The placeholder is null when not fading or after the fade, so only an active placeholder
        // gets new bounds.
        if (placeholder != null) {
            placeholder.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (placeholder != null) {
            placeholder.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (placeholder != null){
            placeholder.setColorFilter(colorFilter);
        }
        super.setColorFilter(colorFilter);
    }
}

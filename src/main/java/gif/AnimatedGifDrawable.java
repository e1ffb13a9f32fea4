/*
 * draw scales the FrameLoader's firstFrame into the bounds, and draws nothing once recycled or
 * while no frame exists. setAlpha and setColorFilter only change the shared Paint. running and
 * recycled are plain flags, and stop clears running without touching the frame.
 */
package gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An animated GIF drawable as app.image.DrawableResource expects it: it draws the frame loader's
 * first frame, and recycle marks it recycled after stop.
 */
public final class AnimatedGifDrawable extends Drawable {
    public final GifState state;
    public boolean recycled;
    public boolean running;
    /**
     * FILTER_BITMAP_FLAG smooths the frame when it is scaled to the bounds.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public AnimatedGifDrawable(FrameLoader frameLoader) {
        this.state = new GifState(frameLoader);
    }

    public void stop() {
        running = false;
    }

    @Override
    public void draw(Canvas canvas) {
        // state.frameLoader is untyped, so it must be a FrameLoader or this cast throws.
        Bitmap frame = ((FrameLoader) state.frameLoader).firstFrame;
        if (!recycled && frame != null) {
            // A null source rect draws the whole bitmap, stretched to fill getBounds().
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSPARENT is reported whatever the frame holds.
        return PixelFormat.TRANSPARENT;
    }

    /** What the drawable's copies share: its frame loader. */
    public static final class GifState {
        public final Object frameLoader;

        public GifState(Object frameLoader) {
            this.frameLoader = frameLoader;
        }
    }
}

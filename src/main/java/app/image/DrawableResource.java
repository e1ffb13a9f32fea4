/*
 * Wraps one Drawable as a Glide resource, with kind choosing between plain handling and animated
 * GIF handling. For a GIF, recycle tears the animation down: it stops the drawable, hands the
 * first frame and decoder buffers back to the Glide pools and clears every frame request still
 * held. getSize estimates the bytes held, get hands out a drawable for display, and initialize
 * readies the first bitmap for drawing.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.RequestManager;

import decode.GifFrameDecoder;

import app.dispatch.ActionDispatcher;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import gif.AnimatedGifDrawable;
import gif.FrameLoader;
import gif.FrameTarget;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.util.Preconditions;

public final class DrawableResource implements Resource, Initializable {
    public final Drawable drawable;
    // 0 wraps any drawable; any other value wraps an animated GIF drawable.
    public final int kind;

    /**
     * A null drawable throws from checkNotNull, so the drawable field is never null once built.
     */
    public DrawableResource(Drawable drawable, int kind) {
        this.kind = kind;
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public final void recycle() {
        // Kind 0 releases nothing here; its bitmap is not returned to any pool.
        switch (kind) {
            case 0:
                return;
            default:
                // Any non-zero kind requires an AnimatedGifDrawable whose frame loader is a
                // FrameLoader, or these casts throw ClassCastException.
                AnimatedGifDrawable gifDrawable = (AnimatedGifDrawable) this.drawable;
                gifDrawable.stop();
                gifDrawable.recycled = true;
                FrameLoader loader = (FrameLoader) gifDrawable.state.frameLoader;
                loader.callbacks.clear();
                // The first frame goes back to the bitmap pool once and the field is nulled so a
                // later pass cannot put it twice.
                Bitmap firstFrame = loader.firstFrame;
                if (firstFrame != null) {
                    loader.bitmapPool.put(firstFrame);
                    loader.firstFrame = null;
                }
                loader.running = false;
                // The current, next and pending frame targets are each cleared through the request
                // manager and then nulled, so only targets still held are cleared.
                FrameTarget target = loader.current;
                RequestManager requestManager = loader.requestManager;
                if (target != null) {
                    requestManager.clear(target);
                    loader.current = null;
                }
                target = loader.next;
                if (target != null) {
                    requestManager.clear(target);
                    loader.next = null;
                }
                target = loader.pendingTarget;
                if (target != null) {
                    requestManager.clear(target);
                    loader.pendingTarget = null;
                }
                GifFrameDecoder decoder = loader.decoder;
                // Decoder arrays go back to the array pool only when both the array and the
                // provider's pool are non-null; the previous frame bitmap goes to the bitmap pool.
                decoder.header = null;
                byte[] bytes = decoder.mainPixels;
                ActionDispatcher bitmapProvider = decoder.bitmapProvider;
                if (bytes != null) {
                    ArrayPool arrays = (ArrayPool) bitmapProvider.arrayPool;
                    if (arrays != null) {
                        arrays.put(bytes);
                    }
                }
                int[] ints = decoder.mainScratch;
                if (ints != null) {
                    ArrayPool arrays = (ArrayPool) bitmapProvider.arrayPool;
                    if (arrays != null) {
                        arrays.put(ints);
                    }
                }
                Bitmap previousImage = decoder.previousImage;
                if (previousImage != null) {
                    ((BitmapPool) bitmapProvider.bitmapPool).put(previousImage);
                }
                decoder.previousImage = null;
                decoder.rawData = null;
                decoder.firstFrameTransparent = null;
                bytes = decoder.block;
                if (bytes != null) {
                    ArrayPool arrays = (ArrayPool) bitmapProvider.arrayPool;
                    if (arrays != null) {
                        arrays.put(bytes);
                    }
                }
                // Marks the loader cleared only after every buffer and target has been released.
                loader.cleared = true;
                return;
        }
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0:
                // Counts 4 bytes per pixel of intrinsic size, at least 1: 100 by 50 gives 20000,
                // while a drawable reporting -1 by 50 gives -200, clamped to 1.
                return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
            default:
                FrameLoader loader = (FrameLoader) ((AnimatedGifDrawable) this.drawable).state.frameLoader;
                GifFrameDecoder decoder = loader.decoder;
                // Sums scratch ints at 4 bytes each, raw data up to its limit, pixel bytes and the
                // first frame size: 1000 ints, limit 5000, 1000 pixels and 40000 give 50000. This
                // reads rawData, which recycle sets to null, so it must run before recycle.
                return (decoder.mainScratch.length * 4) + (decoder.rawData.limit() + decoder.mainPixels.length) + loader.firstFrameSize;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (kind) {
            case 0:
                // Plain kinds report the drawable's runtime class; GIF kinds always report
                // AnimatedGifDrawable.
                return this.drawable.getClass();
            default:
                return AnimatedGifDrawable.class;
        }
    }

    public final void prepareBitmap() {
        Drawable drawable = this.drawable;
        // Chooses by runtime type, not by kind; drawables that are neither type are left
        // untouched.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof AnimatedGifDrawable) {
            ((FrameLoader) ((AnimatedGifDrawable) drawable).state.frameLoader).firstFrame.prepareToDraw();
        }
    }

    @Override
    public final Object get() {
        // With a constant state each caller gets a new drawable sharing that state; without one
        // every caller gets this same instance.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        }
        return constantState.newDrawable();
    }

    @Override
    public void initialize() {
        switch (kind) {
            // Kind 1 goes straight to the first frame, while kind 0 and any other value go through
            // prepareBitmap, which checks the runtime type.
            case 1:
                ((FrameLoader) ((AnimatedGifDrawable) this.drawable).state.frameLoader).firstFrame.prepareToDraw();
                return;
            default:
                prepareBitmap();
                return;
        }
    }
}

/*
 * A Glide target that keeps the last bitmap delivered to it and forgets that bitmap when Glide
 * clears the load.
 */
package gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives one decoded GIF frame; the frame is dropped when the target is cleared.
 */
public final class FrameTarget extends CustomTarget<Bitmap> {
    public Bitmap resource;

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        this.resource = resource;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Dropping the reference keeps the target from holding a bitmap that Glide may now hand to
        // another load.
        this.resource = null;
    }
}

/*
 * Holds what a GIF's frame loading works with: the frame decoder, the Glide request manager that
 * loads frames into targets, and the bitmap pool. It also has slots for the first frame and its
 * size, three frame targets, and running and cleared flags. Nothing here acts on these values; it
 * only keeps them.
 */
package gif;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import decode.GifFrameDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a GIF's frames into targets through the request manager; DrawableResource releases all it
 * holds when the GIF is recycled.
 */
public final class FrameLoader {
    public final List<Object> callbacks = new ArrayList<>();
    public final GifFrameDecoder decoder;
    public final RequestManager requestManager;
    public final BitmapPool bitmapPool;
    public Bitmap firstFrame;
    public int firstFrameSize;
    public boolean running;
    public boolean cleared;
    public FrameTarget current;
    public FrameTarget next;
    public FrameTarget pendingTarget;

    public FrameLoader(GifFrameDecoder decoder, RequestManager requestManager, BitmapPool bitmapPool) {
        this.decoder = decoder;
        this.requestManager = requestManager;
        this.bitmapPool = bitmapPool;
    }
}

/*
 * Only bitmapProvider is set at construction, and it is final. The header, rawData, pixel and
 * scratch arrays, previousImage and firstFrameTransparent stay null until assigned.
 */
package decode;

import android.graphics.Bitmap;

import app.dispatch.ActionDispatcher;

import java.nio.ByteBuffer;

/**
 * A GIF decoder's buffers; bitmapProvider hands out and takes back its arrays (arrayPool) and
 * bitmaps (bitmapPool).
 */
public final class GifFrameDecoder {
    public final ActionDispatcher bitmapProvider;
    public Object header;
    public ByteBuffer rawData;
    public byte[] mainPixels;
    public int[] mainScratch;
    public byte[] block;
    public Bitmap previousImage;
    public Boolean firstFrameTransparent;

    public GifFrameDecoder(ActionDispatcher bitmapProvider) {
        this.bitmapProvider = bitmapProvider;
    }
}

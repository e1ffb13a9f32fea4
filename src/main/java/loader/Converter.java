/*
 * A Glide byte-array converter that presents the array as a ByteBuffer.
 */
package loader;

import com.bumptech.glide.load.model.ByteArrayLoader;

import java.nio.ByteBuffer;

/**
 * Hands a byte array on as a ByteBuffer.
 */
public final class Converter implements ByteArrayLoader.Converter<ByteBuffer> {
    public final int kind;

    public Converter(int kind) {
        this.kind = kind;
    }

    @Override
    public ByteBuffer convert(byte[] model) {
        // wrap copies nothing: the buffer reads the same array, so later changes to the array show
        // through.
        return ByteBuffer.wrap(model);
    }

    @Override
    public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }
}

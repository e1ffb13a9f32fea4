package stream

import java.io.ByteArrayOutputStream

/**
 * Writes past capacity replace buf, so re-read buffer after writing.
 */
class ExposedByteArrayOutputStream(size: Int) :
        ByteArrayOutputStream(size) {

    // The internal buffer itself, not a copy; only the first count bytes are written data.
    val buffer: ByteArray
        get() = buf
}

/*
 * Indexes 0 to 15 map a nibble to its lowercase hex digit. The 64 chars hold a 32-byte digest at
 * two digits per byte.
 */
package diskcache;

/**
 * Hex digits (HEX_CHAR_ARRAY) and the shared output buffer (SHA_256_CHARS) for SHA-256 key
 * strings.
 */
public final class HexDigits {
    public static final char[] HEX_CHAR_ARRAY = "0123456789abcdef".toCharArray();
    public static final char[] SHA_256_CHARS = new char[64];

    private HexDigits() {}
}

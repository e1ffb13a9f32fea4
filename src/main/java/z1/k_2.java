package z1;

/**
 * Hex digits (a) and the shared output buffer (b) for SHA-256 key strings.
 */
public final class k_2 {
    public static final char[] a = "0123456789abcdef".toCharArray();
    public static final char[] b = new char[64];

    private k_2() {}
}

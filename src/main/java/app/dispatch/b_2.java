package app.dispatch;

/**
 * A single-value operator's side callback: c is the RxJava Consumer run on success or on error.
 */
public final class b_2 {
    public Object c;

    public b_2(Object c) {
        this.c = c;
    }
}

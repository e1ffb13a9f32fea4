package g1;

import java.util.List;

/**
 * One group of a grouped linked map: a its key, b its values, c the next and d the previous group.
 */
public final class c_2 {
    public final Object a;
    public List b;
    public c_2 c;
    public c_2 d;

    public c_2(Object key) {
        this.a = key;
        this.c = this;
        this.d = this;
    }
}

/*
 * A new entry points next and prev at itself, forming a ring of one. values stays null until it is
 * assigned.
 */
package bitmappool;

import java.util.List;

/**
 * One group of a grouped linked map: key its key, values its values, next the next and prev the
 * previous group.
 */
public final class LinkedEntry {
    public final Object key;
    public List values;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(Object key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}

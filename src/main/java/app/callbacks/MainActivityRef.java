/*
 * Wraps a zMainActivity as a HostActivityRef so it can be passed wherever that interface is
 * expected.
 */
package app.callbacks;

import callbacks.HostActivityRef;

import vn.zalnorio.a1000subs.zMainActivity;

public final class MainActivityRef implements HostActivityRef {

    public final zMainActivity activity;

    public MainActivityRef(zMainActivity activity) {
        this.activity = activity;
    }
}

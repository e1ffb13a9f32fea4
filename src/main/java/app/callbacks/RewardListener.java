package app.callbacks;

import callbacks.HostActivityRef;

import vn.zalnorio.a1000subs.zMainActivity;

public final class RewardListener implements HostActivityRef {

    public final zMainActivity activity;

    public RewardListener(zMainActivity activity) {
        this.activity = activity;
    }
}

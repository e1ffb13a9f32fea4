/*
 * Holds a zMainActivity reference and has no behaviour of its own.
 */
package vn.zalnorio.a1000subs;

public final class RewardedAdOwner {
    public final zMainActivity activity;

    public RewardedAdOwner(zMainActivity activity) {
        this.activity = activity;
    }
}

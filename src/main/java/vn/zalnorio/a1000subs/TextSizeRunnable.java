/*
 * Resets the coin view's text size to 18 scaled pixels when posted, reaching the view through the
 * owner's outer activity.
 */
package vn.zalnorio.a1000subs;

public final class TextSizeRunnable implements Runnable {

    public final Main_Activity.MainActivityOwner owner;

    public TextSizeRunnable(Main_Activity.MainActivityOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.outer.coinsView.setTextSize(18f);
    }
}

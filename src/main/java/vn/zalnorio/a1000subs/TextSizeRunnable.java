package vn.zalnorio.a1000subs;

public final class TextSizeRunnable implements Runnable {

    public final Main_Activity.MainActivityTicker owner;

    public TextSizeRunnable(Main_Activity.MainActivityTicker networkRun) {
        this.owner = networkRun;
    }

    @Override
    public final void run() {
        this.owner.outer.coinsView.setTextSize(18f);
    }
}

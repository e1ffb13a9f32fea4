package vn.zalnorio.a1000subs;

public final class TextSizeRunnable implements Runnable {

    public final Main_Activity.MainActivityTicker owner;

    public TextSizeRunnable(Main_Activity.MainActivityTicker ticker) {
        this.owner = ticker;
    }

    @Override
    public final void run() {
        this.owner.outer.coinsView.setTextSize(18f);
    }
}

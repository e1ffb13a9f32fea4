/*
 * Runnable that sets the status text of the CampaignActivity reached through its TextSizeUpdater
 * to size 18, which TextView reads as scaled pixels.
 */
package vn.zalnorio.a1000subs;

public final class ResizeTextRunnable implements Runnable {
    public final CampaignActivity.TextSizeUpdater updater;
    public ResizeTextRunnable(CampaignActivity.TextSizeUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        this.updater.activity.statusText.setTextSize(18);
    }
}

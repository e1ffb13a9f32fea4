/*
 * Runs one of two deferred actions chosen by kind, casting the untyped target to the type that
 * kind needs. If the target has the wrong type, a ClassCastException is thrown when the task runs.
 */
package app.tasks;

import com.github.barteksc.pdfviewer.PDFView;

import app.callbacks.ActivityHost;
import vn.zalnorio.a1000subs.CampaignActivity;

/**
 * Work posted to run later. Kind 0 loads the configured PDF (UrlLoaderTask); kind 29 puts
 * CampaignActivity's balance text back to its normal size two seconds after it was enlarged
 * (ActivityHost mode 0).
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((PDFView.Configurator) this.target).load();
                return;
            case 29:
                ((CampaignActivity) ((ActivityHost) this.target).target).statusText.setTextSize(18);
                return;
            // Unknown kinds do nothing.
            default:
                return;
        }
    }
}

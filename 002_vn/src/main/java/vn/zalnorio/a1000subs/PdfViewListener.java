package vn.zalnorio.a1000subs;

public final class PdfViewListener implements com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
{
    public final app.callbacks.UrlLoaderTask task;

    public PdfViewListener(final app.callbacks.UrlLoaderTask task) {
        this.task = task;
    }

    // Nothing is done once the document has loaded.
    @Override
    public final void loadComplete(int nbPages) {
    }
}

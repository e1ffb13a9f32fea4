package vn.zalnorio.a1000subs;

public final class PdfViewListener implements com.github.barteksc.pdfviewer.listener.c
{
    public final Activity_PdfView.PdfDownloadTask task;

    public PdfViewListener(final Activity_PdfView.PdfDownloadTask task) {
        this.task = task;
    }
}

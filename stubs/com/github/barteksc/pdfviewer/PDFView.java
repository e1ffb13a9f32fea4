// Stand-in for the barteksc Android PDF viewer's PDFView: shows the first page of the PDF it is
// given (rendered by android.graphics.pdf.PdfRenderer) and reports the page count to the load
// listener. Where PdfRenderer cannot open the bytes, the pages are counted from the PDF's
// "/Type /Page" objects and nothing is drawn.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.source.DocumentSource;
import com.github.barteksc.pdfviewer.source.InputStreamSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private final ImageView pageView;
    private boolean swipeVertical = true;
    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pageView = new ImageView(context);
        pageView.setAdjustViewBounds(true);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(new InputStreamSource(stream));
    }

    public Configurator fromSource(DocumentSource docSource) {
        return new Configurator(docSource);
    }

    public void setSwipeVertical(boolean swipeVertical) {
        this.swipeVertical = swipeVertical;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void recycle() {
        pageView.setImageBitmap(null);
        pageCount = 0;
    }

    private void show(DocumentSource source, OnLoadCompleteListener onLoad) {
        byte[] bytes;
        try (InputStream in = source.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException | RuntimeException e) {
            // a missing or unreadable stream shows nothing
            return;
        }
        pageCount = render(bytes);
        if (pageCount < 0) {
            pageCount = countPages(bytes);
        }
        if (onLoad != null) {
            onLoad.loadComplete(pageCount);
        }
    }

    /** Draws the first page; returns the page count, or -1 when PdfRenderer cannot open the bytes. */
    private int render(byte[] bytes) {
        File file = null;
        try {
            file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                int count = renderer.getPageCount();
                if (count > 0) {
                    try (PdfRenderer.Page page = renderer.openPage(0)) {
                        int width = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
                        // For example, a 612 by 792 page on a 1080-pixel-wide screen gives 1080 *
                        // 792 / 612 = 1397 pixels high, by integer division.
                        int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        pageView.setImageBitmap(bitmap);
                    }
                }
                return count;
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // e.g. a host without PdfRenderer's native part
            return -1;
        } finally {
            if (file != null) {
                file.delete();
            }
        }
    }

    private static int countPages(byte[] bytes) {
        // The lookahead skips page-tree nodes, so "/Type/Page" counts once and "/Type /Pages" not
        // at all.
        Matcher matcher = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])")
                .matcher(new String(bytes, StandardCharsets.ISO_8859_1));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /** Only the document and the load listener count here; the display settings are accepted and ignored. */
    public class Configurator {
        private final DocumentSource documentSource;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(DocumentSource documentSource) {
            this.documentSource = documentSource;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            return this;
        }

        public Configurator fitEachPage(boolean fitEachPage) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public void load() {
            recycle();
            // loadComplete is called before load returns, whereas the library decodes in a
            // background task and reports later on the UI thread.
            show(documentSource, onLoadCompleteListener);
        }
    }
}

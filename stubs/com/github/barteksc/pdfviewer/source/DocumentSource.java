// Stand-in for the barteksc PDF viewer's DocumentSource: where a document's bytes come from.
package com.github.barteksc.pdfviewer.source;

import java.io.IOException;
import java.io.InputStream;

public interface DocumentSource {
    InputStream openStream() throws IOException;
}

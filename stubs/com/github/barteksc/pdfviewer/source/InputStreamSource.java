// Stand-in for the barteksc PDF viewer's InputStreamSource.
package com.github.barteksc.pdfviewer.source;

import java.io.InputStream;

public class InputStreamSource implements DocumentSource {
    private final InputStream inputStream;

    public InputStreamSource(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public InputStream openStream() {
        return inputStream;
    }
}

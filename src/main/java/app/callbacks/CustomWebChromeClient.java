/*
 * A WebChromeClient with no overrides, so every callback keeps the platform's default behavior.
 */
package app.callbacks;

import android.webkit.WebChromeClient;

public final class CustomWebChromeClient extends WebChromeClient {
    public CustomWebChromeClient() {
        super();
    }
}

/*
 * A WebChromeClient with no overrides, so every callback keeps the framework's default behavior.
 */
package vn.zalnorio.a1000subs;

import android.webkit.WebChromeClient;

public final class SilentChromeClient extends WebChromeClient {
}

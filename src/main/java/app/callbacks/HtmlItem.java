/*
 * Holds one HTML string that HtmlAdapter renders in a WebView row.
 */
package app.callbacks;

public final class HtmlItem {
    public String html;
}

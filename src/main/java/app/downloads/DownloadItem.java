/*
 * A plain mutable holder with no logic; each field is null until it is assigned.
 */
package app.downloads;

/** One downloaded file as a row shows it (name, date, size) and where it is (path). */
public final class DownloadItem {
    public String title;
    public String subtitle;
    public String detail;
    public String path;
}

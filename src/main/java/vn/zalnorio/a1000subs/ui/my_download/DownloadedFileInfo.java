/*
 * Plain holder for one downloaded file's display name, created text, formatted size and absolute
 * path, filled once by the fragment's scan.
 */
package vn.zalnorio.a1000subs.ui.my_download;

public final class DownloadedFileInfo {

    public String fileName;
    public String created;
    public String size;
    public  String path;

    public DownloadedFileInfo(String fileName, String created, String size, String path)
    {
        this.fileName = fileName;
        this.created = created;
        this.size = size;
        this.path = path;
    }

}

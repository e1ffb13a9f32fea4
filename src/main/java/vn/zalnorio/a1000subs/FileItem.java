/*
 * Serializable record of one file: the list fields dateText and sizeText plus detail fields with
 * getters. Being Serializable lets it be passed as an Intent extra.
 */
package vn.zalnorio.a1000subs;

import java.io.Serializable;

public final class FileItem implements Serializable {
    public String dateText;
    public String sizeText;
    // Detail fields read by Main_DetailActivity; HomeFragment fills them from the Storage folder 1000SUBS.
    public String filePath;
    public String title;
    public String extension;
    public String time;
    public String linkYoutube;

    public String getFilePath() {
        return filePath;
    }

    public String getTitle() {
        return title;
    }

    public String getExtension() {
        return extension;
    }

    public String getTime() {
        return time;
    }

    public String getLinkYoutube() {
        return linkYoutube;
    }
}

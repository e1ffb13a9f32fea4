package vn.zalnorio.a1000subs;

import java.io.Serializable;

public final class StringPairHolder implements Serializable {
    public String first;
    public String second;
    // Detail fields read by Main_DetailActivity; HomeFragment fills them from the Storage folder 1000SUBS.
    public String fileExtension;
    public String title;
    public String extension;
    public String time;
    public String linkYoutube;

    public String getFileExtension() {
        return fileExtension;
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

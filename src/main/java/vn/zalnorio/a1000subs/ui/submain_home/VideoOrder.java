/*
 * Carries one order's video link, YouTube and channel IDs, title, document ID and email from the
 * fragment to the web view, as a Serializable Bundle extra.
 */
package vn.zalnorio.a1000subs.ui.submain_home;

import java.io.Serializable;

public final class VideoOrder implements Serializable {
    public String title;
    public String videoUrl,youtubeId,channelId,documentId,email;
    /**
     * Both constructors start it at 0.
     */
    public int position;
    public VideoOrder(String videoUrl,String youtubeId,String title,String channelId,String documentId,String email) {
        this.videoUrl = videoUrl;
        this.youtubeId = youtubeId;
        this.title = title;
        this.channelId=channelId;
        this.documentId = documentId;
        this.email=email;
        position=0;
    }
    /**
     * Uses empty strings rather than nulls, so no field starts out null.
     */
    public VideoOrder() {
        this.videoUrl = "";
        this.youtubeId = "";
        this.title = "";
        this.channelId="";
        this.documentId="";
        this.email="";
        this.position = 0;
    }

}

/*
 * Serializable holder for one order's link, ids, title, email and status, passed in a Bundle.
 */
package app.subscription;

import java.io.Serializable;

public final class SubmitData implements Serializable {
    public String videoUrl;
    public String youtubeId;
    public String title;
    public String channelId;
    public String documentId;
    public String email;
    public int status;
}

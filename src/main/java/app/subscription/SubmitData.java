package app.subscription;

import java.io.Serializable;

/**
 * Serializable so it can travel in an Intent bundle to the web view screen.
 */
public final class SubmitData implements Serializable {
    public String youtubeId;
    public String email;
    public String password;
    public String channelId;
    public String videoUrl;
    public String note;
    public int status;
}

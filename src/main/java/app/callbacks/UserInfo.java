/*
 * A Serializable plain holder for one user's channel, email, image, lock flag, name and start
 * values.
 */
package app.callbacks;

import java.io.Serializable;

public final class UserInfo implements Serializable {
    public String channelId;
    public String email;
    public String imageUrl;
    public boolean locked;
    public String name;
    public String startAt;
}

package app.callbacks;

import java.io.Serializable;

/**
 * Serializable, so it can be put into an Intent or Bundle.
 */
public final class Campaign implements Serializable {
	public String channel;
	public String link;
	public long target;
	public long actual;
	public String name;
	public String description;
	public long timestamp;
	public String thumbnail;
	public boolean active;
}

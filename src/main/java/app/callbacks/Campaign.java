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

	public Campaign() {
	}

	public Campaign(long actual, long target, String name, String description, long timestamp, String link, String channel, String thumbnail, boolean active) {
		this.actual = actual;
		this.target = target;
		this.name = name;
		this.description = description;
		this.timestamp = timestamp;
		this.channel = channel;
		this.link = link;
		this.thumbnail = thumbnail;
		this.active = active;
	}
}

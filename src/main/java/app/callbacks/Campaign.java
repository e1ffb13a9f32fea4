/*
 * Carries one campaign's values as public fields, set one by one after the empty constructor or
 * all at once by the full one.
 */
package app.callbacks;

import java.io.Serializable;

/**
 * Serializable, so it can be put into an Intent or Bundle.
 */
public final class Campaign implements Serializable {
	public String endTime;
	public String startTime;
	public long amountActual;
	public long amountSet;
	public String documentId;
	public String thumbnailUrl;
	public long type;
	public String videoUrl;
	public boolean active;

	public Campaign() {
	}

	/**
	 * Argument order differs from field order: amountSet comes first, and startTime comes before
	 * endTime.
	 */
	public Campaign(long amountSet, long amountActual, String documentId, String thumbnailUrl, long type, String startTime, String endTime, String videoUrl, boolean active) {
		this.amountSet = amountSet;
		this.amountActual = amountActual;
		this.documentId = documentId;
		this.thumbnailUrl = thumbnailUrl;
		this.type = type;
		this.endTime = endTime;
		this.startTime = startTime;
		this.videoUrl = videoUrl;
		this.active = active;
	}
}

package app.callbacks;

/**
 * Row data for FeedAdapter. date is text in the yyyy.MM.dd HH:mm:ss form.
 */
public final class CampaignComment {
	public String date;
	public String title;
	public String imageUrl;
}

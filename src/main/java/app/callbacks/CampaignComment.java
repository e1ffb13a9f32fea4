/*
 * Plain holder for one feed row's image URL, title and date text, which FeedAdapter reads when
 * binding rows.
 */
package app.callbacks;

public final class CampaignComment {
	public String date;
	public String title;
	public String imageUrl;

	public CampaignComment() {
	}

	/**
	 * Arguments arrive in the order imageUrl, title, date, which differs from the order the fields
	 * are declared.
	 */
	public CampaignComment(String imageUrl, String title, String date) {
		this.imageUrl = imageUrl;
		this.title = title;
		this.date = date;
	}
}

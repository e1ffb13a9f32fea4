package app.callbacks;

import java.io.Serializable;

/**
 * One campaign of the offer list (a CAMPAIGN document), handed to the web view as the extra "1".
 * Serializable, so it can be put into an Intent.
 */
public final class CampaignInfo implements Serializable {
	public String thumbUrl;
	public String youtubeId;
	public long type;
	public long target;
	public long progress;
	public boolean checked;
	public String name;
	public String email;
	public String documentId;
	public String imageUrl;
	public String tag;
	public String channelId;
	public String version;
	public String pay;
	public String balance;
	public int bill;
	public long timer;
	public long reward;
	public String channelName;
	public String comment;
	public String language;
	public long status;

	public CampaignInfo() {
	}

	public CampaignInfo(String thumbUrl, String youtubeId, long type, long target, long progress, boolean checked, String name, String email, String documentId, String imageUrl, String tag, String channelId, String version, String pay, String balance, int bill) {
		this.thumbUrl = thumbUrl;
		this.youtubeId = youtubeId;
		this.type = type;
		this.target = target;
		this.progress = progress;
		this.checked = checked;
		this.name = name;
		this.email = email;
		this.documentId = documentId;
		this.imageUrl = imageUrl;
		this.tag = tag;
		this.channelId = channelId;
		this.version = version;
		this.pay = pay;
		this.balance = balance;
		this.bill = bill;
	}
}

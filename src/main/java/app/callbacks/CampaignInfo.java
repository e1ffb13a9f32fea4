/*
 * Value object for one campaign. CampaignQueryListener fills the sixteen constructor fields from a
 * campaign document, then sets timer and reward separately, because the constructor leaves those
 * at zero.
 */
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
	public long amountSet;
	public long amountActual;
	public boolean locked;
	public String displayName;
	public String email;
	public String documentId;
	public String iconUrl;
	public String startTime;
	public String channelId;
	public String version;
	public String billMoney;
	public String balance;
	/**
	 * Cost computed from type, amountSet and TIMER; a campaign is listed only if this equals the
	 * negated bill and fits the balance.
	 */
	public int price;
	/**
	 * Watch time in seconds: TIMER minutes × 60, or a per-type default.
	 */
	public long timer;
	/**
	 * Coins shown and granted when the countdown ends; derived from BILL_MONEY when TIMER is set.
	 */
	public long reward;
	public String channelName;
	public String comment;
	public String language;
	public long status;

	/**
	 * Leaves every field at its default: null, 0 or false.
	 */
	public CampaignInfo() {
	}

	public CampaignInfo(String thumbUrl, String youtubeId, long type, long amountSet, long amountActual, boolean locked, String displayName, String email, String documentId, String iconUrl, String startTime, String channelId, String version, String billMoney, String balance, int price) {
		this.thumbUrl = thumbUrl;
		this.youtubeId = youtubeId;
		this.type = type;
		this.amountSet = amountSet;
		this.amountActual = amountActual;
		this.locked = locked;
		this.displayName = displayName;
		this.email = email;
		this.documentId = documentId;
		this.iconUrl = iconUrl;
		this.startTime = startTime;
		this.channelId = channelId;
		this.version = version;
		this.billMoney = billMoney;
		this.balance = balance;
		this.price = price;
	}
}

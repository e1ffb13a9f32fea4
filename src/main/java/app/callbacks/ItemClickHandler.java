package app.callbacks;

/** Marks the screen that opens a campaign when its row in HistoryAdapter is clicked (zCampaignActivity). */
public interface ItemClickHandler {
}

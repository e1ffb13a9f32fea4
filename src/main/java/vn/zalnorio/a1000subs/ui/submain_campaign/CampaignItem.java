/*
 * Holds one campaign's values in public fields, set once by the constructor and read by the
 * fragment's list adapter.
 */
package vn.zalnorio.a1000subs.ui.submain_campaign;

public final class CampaignItem {
    public String YOUTUBE_ID, DOCUMENT_ID, YOUTUBE_THUMP_URL, TITLE;
    /**
     * The adapter shows ORDER_FINISHED as progress toward ORDER_COUNT, and shows the row as
     * Inactive when ORDER_FINISHED is negative and the bar is not full.
     */
    public long ORDER_FINISHED, ORDER_COUNT;
    public boolean ONLY_VIEW;

    public CampaignItem(long orderCount, long orderFinished, String documentId, String youtubeId, String thumbnailUrl, String title, boolean onlyView, int viewTime) {
        this.ORDER_COUNT = orderCount;
        this.ORDER_FINISHED = orderFinished;
        this.DOCUMENT_ID = documentId;
        this.YOUTUBE_ID = youtubeId;
        this.YOUTUBE_THUMP_URL = thumbnailUrl;
        this.TITLE = title;
        this.ONLY_VIEW = onlyView;

    }

}

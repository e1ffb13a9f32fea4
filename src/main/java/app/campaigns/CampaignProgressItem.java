/*
 * A plain mutable holder with no logic. CampaignCardClickListener reads its id, imageUrl and
 * viewTimeMode.
 */
package app.campaigns;

/** One order (1000SUBS_ORDER document) of the user's campaign list. */
public final class CampaignProgressItem {
    public String id;
    public String title;
    public String detail;
    public String imageUrl;
    public long amount;
    public long progress;
    public boolean viewTimeMode;
    public int viewTimeSet;
}

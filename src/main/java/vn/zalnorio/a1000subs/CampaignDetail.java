/*
 * Holds one campaign's fields, set once by the constructor. Campaign_User_SubsActivity reads them
 * to fill its header, load the thumbnail and query the order and its subscribers.
 */
package vn.zalnorio.a1000subs;

import java.io.Serializable;

/**
 * The campaign a user opens from the campaign list, handed to Campaign_User_SubsActivity as the
 * extra "1". Serializable, so it can be put into a Bundle.
 */
public final class CampaignDetail implements Serializable {
    public String url;
    public String title;
    public String name;
    public String orderDocumentId;
    public String imageUrl;
    /**
     * When true, the detail screen labels the action "Increase VIEWTIME". When false, it labels it
     * "Increase SUBS".
     */
    public boolean viewTime;

    public CampaignDetail(String url, String title, String name, String orderDocumentId, String imageUrl, boolean viewTime) {
        this.url = url;
        this.title = title;
        this.name = name;
        this.orderDocumentId = orderDocumentId;
        this.imageUrl = imageUrl;
        this.viewTime = viewTime;
    }
}

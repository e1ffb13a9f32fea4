/*
 * Plain holder whose fields SubsAdapter reads to pick a row's status. viewOk is checked first,
 * then addAction equal to "1", then rewarded.
 */
package vn.zalnorio.a1000subs;

/** One subscriber channel of an order, as Campaign_User_SubsActivity lists it. */
public final class ChannelItem {
    public String title;
    public String imageUrl;
    public String addAction;
    public Boolean rewarded;
    public boolean viewOk;

    public ChannelItem(String title, String imageUrl, String addAction, Boolean rewarded, boolean viewOk) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.addAction = addAction;
        this.rewarded = rewarded;
        this.viewOk = viewOk;
    }
}

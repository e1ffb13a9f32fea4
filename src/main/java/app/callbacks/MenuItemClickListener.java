package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import vn.zalnorio.a1000subs.Main_Activity;

/**
 * Menu handler for the main activity. Action 0 shares the store link; any other value opens the store
 * page.
 */
public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int action;
    public final Main_Activity activity;

    public MenuItemClickListener(Main_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (action) {
            case 0: {
                // Share the store link of this app
                // The link is built from the running package name, so it always matches the
                // installed app id.
                String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.TEXT", link);
                activity.startActivity(Intent.createChooser(sendIntent, "Share to "));
                return true;
            }
            default: {
                // Open the store page of this app
                // The market scheme needs an app that handles it. With none installed, the store
                // page opens on the web.
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                return true;
            }
        }
    }
}

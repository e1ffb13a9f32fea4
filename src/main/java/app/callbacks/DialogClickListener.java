package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import vn.zalnorio.a1000subs.zCoinsActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final MainSnapshotListener owner;
    public final int mode;

    public DialogClickListener(MainSnapshotListener owner, int mode) {

        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (this.mode) {

            case 0:
                this.owner.activity.finish();
                break;

            case 1:

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.owner.activity.getPackageName()));
                this.owner.activity.startActivity(intent);
                this.owner.activity.finish();
                break;

            default:

                // The coins screen gets the activity's enablePaypal flag and video reward amount
                // as extras. Its result returns to the main activity under
                // zMainActivity.REQUEST_CODE.
                Intent coinsIntent = new Intent(owner.activity.getApplicationContext(), zCoinsActivity.class);
                coinsIntent.putExtra("enb_paypal", owner.activity.enablePaypal);
                coinsIntent.putExtra("ads_watch_video_money", owner.activity.adsWatchVideoMoney);
                owner.activity.startActivityForResult(coinsIntent, vn.zalnorio.a1000subs.zMainActivity.REQUEST_CODE);
                dialog.cancel();

                break;
        }
    }
}

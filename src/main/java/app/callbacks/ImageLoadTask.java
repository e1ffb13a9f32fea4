/*
 * Downloads an image from a URL on a background thread and applies it on the UI thread to a screen
 * picked by mode. doInBackground opens the URL in params[0] and decodes it with BitmapFactory. It
 * returns null when opening or decoding fails, so every onPostExecute branch must accept null.
 * onPostExecute casts target by mode: 0 CampaignActivity, 1 Campaign_User_SubsActivity, 2
 * zCampaignCreateActivity, 3 SubMainCampaignFragment, anything else SubMainHomeFragment. It then
 * sets the bitmap and updates that host's views and fields. An AsyncTask runs once, so callers
 * build a new task for each image.
 */
package app.callbacks;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.core.graphics.drawable.DrawableCompat;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;

import vn.zalnorio.a1000subs.CampaignActivity;
import vn.zalnorio.a1000subs.Campaign_User_SubsActivity;
import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.ui.submain_campaign.SubMainCampaignFragment;
import vn.zalnorio.a1000subs.ui.submain_home.SubMainHomeFragment;
import vn.zalnorio.a1000subs.zCampaignCreateActivity;

public final class ImageLoadTask extends AsyncTask {

    /**
     * The host whose fields onPostExecute updates. It must be the class that mode expects, or the
     * cast throws.
     */
    public final Object target;
    public final ImageView imageView;
    public final int mode;

    public ImageLoadTask(Object target, ImageView imageView, int mode) {

        this.mode = mode;
        this.target = target;
        this.imageView = imageView;
    }

    @Override
    public Object doInBackground(Object[] params) {

        switch (mode) {

            case 0:
                // execute is given a String[] whose first element is the URL. That array itself
                // arrives as params, so the cast holds and any further elements are ignored.
                String thumbnailUrl = ((String[]) params)[0];

                Bitmap thumbnail = null;
                try {
                    // decodeStream also returns null for data that is not an image. A failure to
                    // open or decode is logged and leaves thumbnail null.
                    InputStream input = new URL(thumbnailUrl).openStream();
                    thumbnail = BitmapFactory.decodeStream(input);
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }

                return thumbnail;

            case 1:
                // Modes 1 to 3 and the default path repeat the same download. Mode only changes
                // what onPostExecute does with the result.
                String iconUrl = ((String[]) params)[0];

                Bitmap icon = null;
                try {
                    InputStream input = new URL(iconUrl).openStream();
                    icon = BitmapFactory.decodeStream(input);
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }

                return icon;

            case 2:
                String previewUrl = ((String[]) params)[0];

                Bitmap preview = null;
                try {
                    InputStream input = new URL(previewUrl).openStream();
                    preview = BitmapFactory.decodeStream(input);
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }

                return preview;

            case 3:
                String campaignImageUrl = ((String[]) params)[0];

                Bitmap campaignImage = null;
                try {
                    InputStream input = new URL(campaignImageUrl).openStream();
                    campaignImage = BitmapFactory.decodeStream(input);
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }

                return campaignImage;
        }

        String imageURL = ((String[]) params)[0];
        Bitmap bitmap = null;

        try {
            InputStream input = new URL(imageURL).openStream();
            bitmap = BitmapFactory.decodeStream(input);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public void onPostExecute(Object result) {

        switch (mode) {

            case 0:

                {
                    Bitmap bitmap = (Bitmap) result;
                    // Attaches the row animation to the image view, then shows the bitmap.
                    Animation animation = AnimationUtils.loadAnimation(((CampaignActivity) this.target), R.anim.anim_video_row_selected);
                    this.imageView.setAnimation(animation);
                    this.imageView.setImageBitmap(bitmap);

                    // The submit button is tinted green and enabled only when videoIdText is
                    // non-empty.
                    if (!((CampaignActivity) (this.target)).videoIdText.getText().toString().equals("")) {

                        Drawable drawable = ((CampaignActivity) (this.target)).submitButton.getBackground();
                        DrawableCompat.setTint(drawable, Color.GREEN);
                        ((CampaignActivity) (this.target)).submitButton.setBackground(drawable);
                        ((CampaignActivity) (this.target)).submitButton.setEnabled(true);
                    }
                }
                break;

            case 1:

                {
                    Bitmap bitmap = (Bitmap) result;
                    Animation animation = AnimationUtils.loadAnimation(((Campaign_User_SubsActivity) target), R.anim.anim_video_row_selected);
                    this.imageView.setAnimation(animation);
                    this.imageView.setImageBitmap(bitmap);
                }
                break;

            case 2:

                {
                    Bitmap bitmap = (Bitmap) result;
                    // When the download failed, this clears the preview with null before the
                    // branch below hides it.
                    this.imageView.setImageBitmap(bitmap);

                    // A null bitmap means the URL gave no image. The preview and its controls are
                    // then hidden, videoValid is reset, and the user is told the input is invalid.
                    if (bitmap != null) {

                        ((zCampaignCreateActivity) (this.target)).videoValid = true;
                        ((zCampaignCreateActivity) (this.target)).createButton.setEnabled(true);
                        ((zCampaignCreateActivity) (this.target)).previewImage.setVisibility(View.VISIBLE);
                        ((zCampaignCreateActivity) (this.target)).labelText.setVisibility(View.VISIBLE);

                    } else {

                        ((zCampaignCreateActivity) (this.target)).videoValid = false;
                        ((zCampaignCreateActivity) (this.target)).createButton.setEnabled(false);
                        ((zCampaignCreateActivity) (this.target)).previewImage.setVisibility(View.GONE);
                        ((zCampaignCreateActivity) (this.target)).labelText.setVisibility(View.GONE);
                        ((zCampaignCreateActivity) (this.target)).webView.setVisibility(View.GONE);

                        Toast.makeText(((zCampaignCreateActivity) (this.target)), ((zCampaignCreateActivity) (this.target)).getString(R.string.msg_invalid_input), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            default:

                {
                    Bitmap bitmap = (Bitmap) result;
                    if (bitmap == null) {

                        // A failed load clears the image background and shows "No data.".
                        // callOnClick then runs refreshButton's click listener.
                        this.imageView.setBackground(null);
                        ((SubMainHomeFragment) (this.target)).emptyText.setText("No data.");
                        ((SubMainHomeFragment) (this.target)).emptyText.setVisibility(View.VISIBLE);
                        ((SubMainHomeFragment) (this.target)).refreshButton.callOnClick();

                    } else {

                        // The fragment may have detached during the download. getContext() is then
                        // null and getResources() would throw, so nothing is applied and
                        // progressDialog stays open.
                        if (((SubMainHomeFragment) (this.target)).getContext() != null) {

                            Resources res = ((SubMainHomeFragment) (this.target)).getResources();
                            BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
                            this.imageView.setImageBitmap(bitmap);

                            ((SubMainHomeFragment) (this.target)).emptyText.setVisibility(View.GONE);
                            ((SubMainHomeFragment) (this.target)).progressDialog.dismiss();
                        }
                    }
                }
                break;

            // case 3 appears after default, but the switch matches by value, so mode 3 still lands
            // here.
            case 3:

                {

                    Bitmap bitmap = (Bitmap) result;

                    // Loading the animation needs the fragment's context. When detached,
                    // getContext() is null and AnimationUtils throws NullPointerException. The
                    // empty catch then falls back to the animation last stored on the fragment,
                    // which CampaignListAdapter sets for each row.
                    try {
                        ((SubMainCampaignFragment) (this.target)).animation = AnimationUtils.loadAnimation(((SubMainCampaignFragment) (this.target)).getContext(), R.anim.anim_video_row_selected);
                    } catch (NullPointerException exception) {
                    }

                    this.imageView.setAnimation(((SubMainCampaignFragment) (this.target)).animation);
                    this.imageView.setImageBitmap(bitmap);
                }
                break;
        }
    }

    /**
     * Shortcut for the create screen. It fixes mode 2 and clears the image view at construction,
     * so the old preview is gone while the new one downloads.
     */
    public ImageLoadTask(zCampaignCreateActivity activity, ImageView imageView) {

        this.mode = 2;
        this.target = activity;
        this.imageView = imageView;
        imageView.setImageBitmap(null);
    }
}

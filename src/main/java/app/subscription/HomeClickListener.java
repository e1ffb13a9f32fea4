/*
 * Handles clicks on the home screen, with action choosing the behaviour. Action 0 copies the URL
 * text to the clipboard and shows a toast. Action 1 asks for confirmation through a dialog until
 * the hosting activity reports the user loaded, and after that it opens the web view activity
 * carrying the current order. Any other action shows progress and asks the fragment for the next
 * order. Every value is read from the fragment at click time.
 */
package app.subscription;

import androidx.appcompat.app.AlertDialog;


import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.callbacks.DialogButtonListener;
import app.callbacks.DialogClickHandler;

import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.Main_Webview;
import vn.zalnorio.a1000subs.ui.submain_home.SubMainHomeFragment;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final SubMainHomeFragment fragment;

    public HomeClickListener(SubMainHomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    // Assumes the fragment is attached, since getActivity() returns null
                    // otherwise.
                    ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(android.content.ClipData.newPlainText("label", fragment.urlText.getText().toString()));
                    Toast.makeText(fragment.getActivity(), "Copy to clipboard OK", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                {
                    // The hosting activity must be a Main_Activity or this cast throws.
                    if (!((Main_Activity) fragment.getActivity()).userLoaded) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                        builder.setTitle("Confirm");
                        builder.setMessage("First, login to youtube using email " + fragment.userEmail + ", " + "\n" + "Then press 'CONFIRM TO CONTINUE'" + "\n\n" + "Note : Only confirm once when logging to 1000subs");
                        builder.setNegativeButton("CANCEL", new DialogButtonListener(26));
                        // The positive button's handler is given this listener.
                        builder.setPositiveButton("OK", new DialogClickHandler(this, 20));
                        builder.show();
                    } else {
                        Intent intent = new Intent(fragment.getActivity(), Main_Webview.class);
                        // A selection of zero or below is replaced by 10 before the web view
                        // opens.
                        if (((Main_Activity) fragment.getActivity()).selectedItemId <= 0) {
                            ((Main_Activity) fragment.getActivity()).selectedItemId = 10;
                        }
                        String link = fragment.urlText.getText().toString();
                        fragment.viewCountText.getText().toString();
                        // Copies the fragment's current order into a new SubmitData; status starts
                        // at 0.
                        SubmitData data = new SubmitData();
                        data.videoUrl = link;
                        data.youtubeId = fragment.orderYoutubeId;
                        data.title = fragment.orderVideoTitle;
                        data.channelId = fragment.orderChannelId;
                        data.documentId = fragment.orderId;
                        data.email = fragment.email;
                        data.status = 0;
                        Bundle bundle = new Bundle();
                        // The receiving activity must read the data back under the same key "1".
                        bundle.putSerializable("1", data);
                        intent.putExtras(bundle);
                        // Started from the fragment, so the result for request code 1234 comes
                        // back to the fragment.
                        fragment.startActivityForResult(intent, 1234);
                    }
                    return;
                }
            default:
                {
                    // Shows progress and the empty text before asking for the next order.
                    fragment.progressDialog.show();
                    fragment.emptyText.setVisibility(View.VISIBLE);
                    fragment.showNextOrder(true);
                    return;
                }
        }
    }
}

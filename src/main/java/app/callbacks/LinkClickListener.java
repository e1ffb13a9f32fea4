/*
 * Click listener that opens a TextView's text as a URI with ACTION_VIEW, started from the Fragment
 * held in the adapter's source field.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** Kind 2: the play icon of a campaign row opens the link its title view shows. */
public final class LinkClickListener implements View.OnClickListener {
    public final int kind;
    public final CampaignListAdapter adapter;
    public final TextView textView;

    public LinkClickListener(int kind, CampaignListAdapter adapter, TextView textView) {
        this.kind = kind;
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        // The text is read at click time. If no app can handle the URI, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.textView.getText().toString()));
        ((Fragment) this.adapter.source).startActivity(intent);
    }
}

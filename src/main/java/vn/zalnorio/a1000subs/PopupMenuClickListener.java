/*
 * Shows the lock_user popup anchored at a row's details button and maps each menu entry onto one
 * of the row's buttons, so the entries run the same click handlers as those buttons.
 */
package vn.zalnorio.a1000subs;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public final class PopupMenuClickListener implements View.OnClickListener {
    public final app.callbacks.OfferAdapter adapter;
    public final app.callbacks.OfferViewHolder viewHolder;

    public PopupMenuClickListener(app.callbacks.OfferAdapter adapter, app.callbacks.OfferViewHolder holder) {
        this.adapter = adapter;
        viewHolder = holder;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, viewHolder.detailsButton);
        popupMenu.getMenuInflater().inflate(R.menu.lock_user, popupMenu.getMenu());
        popupMenu.show();
        // The listener is attached after show(). This works because an item can only be chosen
        // once the menu is on screen and this method has returned.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch(item.getItemId()) {
                    case R.id.bit_lock_user_action_second:
                        // callOnClick runs only the attached listener, with no click sound. Note
                        // that the fourth entry maps to skipButton, not to a fourth button.
                        viewHolder.secondButton.callOnClick();
                        return true;
                    case R.id.bit_lock_user_action_third:
                        viewHolder.thirdButton.callOnClick();
                        return true;
                    case R.id.bit_lock_user_action_fourth:
                        viewHolder.skipButton.callOnClick();
                        return true;
                    case R.id.bit_lock_user_action_first:
                        viewHolder.firstButton.callOnClick();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }
}

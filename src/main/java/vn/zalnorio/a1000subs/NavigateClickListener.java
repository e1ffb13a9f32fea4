/*
 * Click handler that moves the given FirstFragment to SecondFragment through the navigation
 * graph's action, passing no arguments bundle.
 */
package vn.zalnorio.a1000subs;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

public final class NavigateClickListener implements View.OnClickListener {
    public final FirstFragment fragment;
    public NavigateClickListener(FirstFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
            Bundle args = null;
            // findNavController requires the fragment to be hosted by a NavHostFragment at click
            // time.
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_FirstFragment_to_SecondFragment, args);
    }
}

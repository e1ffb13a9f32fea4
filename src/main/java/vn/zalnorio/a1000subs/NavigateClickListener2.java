/*
 * Click handler that moves the second fragment's navigation controller along the action to the
 * third fragment, passing no arguments.
 */
package vn.zalnorio.a1000subs;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

public final class NavigateClickListener2 implements View.OnClickListener {
    public final SecondFragment fragment;

    public NavigateClickListener2(SecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_secondFragment_to_thirdFragment, null);
    }
}

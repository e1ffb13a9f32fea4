/*
 * Inflates fragment_first and, once the view exists, wires button_first to a NavigateClickListener
 * that holds this fragment.
 */
package vn.zalnorio.a1000subs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class FirstFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_first, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs in onViewCreated because the button can only be found after onCreateView has
        // returned the inflated view.
        view.findViewById(R.id.button_first).setOnClickListener(new NavigateClickListener(this));
    }
}

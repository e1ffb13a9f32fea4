package vn.zalnorio.a1000subs.ui.policy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.R;

/**
 * Shows the fixed policy layout under the "Policy" header and keeps no state of its own.
 * Static policy page. The cast assumes the host activity is Main_Activity; any other host throws
 * ClassCastException.
 */
public class PolicyFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        ((Main_Activity) getActivity()).showUserName("Policy");
        View root = inflater.inflate(R.layout.fragment_policy, container, false);
        return root;
    }
}

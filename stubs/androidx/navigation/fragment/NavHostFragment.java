// Stand-in for AndroidX Navigation (androidx.navigation:navigation-fragment), which is not served:
// hosts the fragments of the navigation graph its layout entry names (app:navGraph) and starts at
// the graph's start destination. With app:defaultNavHost="true" it is its fragment manager's
// primary navigation fragment and takes the system back key while its stack is above the start.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

public class NavHostFragment extends Fragment {
    private int graphId;
    private boolean defaultNavHost;
    private NavController navController;

    public final NavController getNavController() {
        if (navController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()");
        }
        return navController;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graphId = attrs.getAttributeResourceValue(i, 0);
            } else if ("defaultNavHost".equals(attrs.getAttributeName(i))) {
                defaultNavHost = attrs.getAttributeBooleanValue(i, false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (defaultNavHost) {
            getParentFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is ignored: the graph starts afresh each time, where the library
        // restores its saved back stack.
        navController = new NavController(requireContext(), getChildFragmentManager(), getId());
        if (defaultNavHost) {
            navController.setOnBackPressedDispatcher(this, requireActivity().getOnBackPressedDispatcher());
        }
        if (graphId != 0) {
            navController.setGraph(graphId);
        }
    }

    /** The destinations' fragments go into this view, which carries this fragment's id. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain FrameLayout with no NavController tag; the library's host view carries the
        // controller as a tag.
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(getId());
        return view;
    }

    /** The NavController of the NavHostFragment that holds fragment (or is it). */
    public static NavController findNavController(Fragment fragment) {
        // Walks only parent fragments; the library also checks the primary navigation fragment and
        // the view's tag.
        for (Fragment current = fragment; current != null; current = current.getParentFragment()) {
            if (current instanceof NavHostFragment) {
                return ((NavHostFragment) current).getNavController();
            }
        }
        throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
    }
}

// Stand-in for AndroidX Navigation (androidx.navigation:navigation-runtime), which is not served:
// finds the NavController of the NavHostFragment an activity's layout holds.
package androidx.navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

public final class Navigation {

    private Navigation() {
    }

    /** viewId is the id the NavHostFragment has in the activity's layout. */
    public static NavController findNavController(Activity activity, int viewId) {
        // Looks up a fragment by id, not the view's NavController tag as the library does.
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(viewId);
        if (!(host instanceof NavHostFragment)) {
            throw new IllegalStateException("Activity " + activity + " does not have a NavController set on " + viewId);
        }
        return ((NavHostFragment) host).getNavController();
    }
}

// Stand-in for AndroidX Navigation (androidx.navigation:navigation-ui), which is not served:
// ties the action bar and a NavigationView to a NavController.
package androidx.navigation.ui;

import android.view.MenuItem;
import android.view.ViewParent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.customview.widget.Openable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;

public final class NavigationUI {

    private NavigationUI() {
    }

    /** At a top-level destination Up opens the drawer; elsewhere it pops the current destination. */
    public static boolean navigateUp(NavController navController, AppBarConfiguration configuration) {
        Openable openable = configuration.getOpenableLayout();
        NavDestination current = navController.getCurrentDestination();
        if (openable != null && current != null && configuration.isTopLevelDestination(current)) {
            openable.open();
            return true;
        }
        return navController.navigateUp();
    }

    /**
     * The action bar's title follows the destination's label. Top-level destinations get no Up
     * arrow: the drawer icon when there is a drawer, nothing otherwise.
     */
    public static void setupActionBarWithNavController(AppCompatActivity activity, NavController navController,
            AppBarConfiguration configuration) {
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar == null) {
                throw new IllegalStateException("Activity " + activity
                        + " does not have an ActionBar set via setSupportActionBar()");
            }
            if (destination.getLabel() != null) {
                // Set as is; the library fills {argument} placeholders in labels from the
                // arguments.
                actionBar.setTitle(destination.getLabel());
            }
            boolean topLevel = configuration.isTopLevelDestination(destination);
            if (topLevel && configuration.getOpenableLayout() == null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            } else {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(topLevel ? new DrawerArrowDrawable(actionBar.getThemedContext()) : null);
            }
        });
    }

    /**
     * A menu item goes to the destination with the item's id and closes the drawer around the
     * view; the current destination's item is checked.
     */
    public static void setupWithNavController(NavigationView navigationView, NavController navController) {
        navigationView.setNavigationItemSelectedListener(item -> {
            boolean handled = onNavDestinationSelected(item, navController);
            ViewParent parent = navigationView.getParent();
            if (handled && parent instanceof Openable) {
                ((Openable) parent).close();
            }
            return handled;
        });
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            // Only an item with exactly this id is checked; the library also matches the
            // destination's parent graphs.
            MenuItem item = navigationView.getMenu().findItem(destination.getId());
            if (item != null) {
                item.setChecked(true);
            }
        });
    }

    private static boolean onNavDestinationSelected(MenuItem item, NavController navController) {
        NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getId() == item.getItemId()) {
            return true;
        }
        try {
            // Plain navigate adds to the back stack; the library navigates with launchSingleTop
            // and pops up to the start destination.
            navController.navigate(item.getItemId());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

// Stand-in for AndroidX Navigation (androidx.navigation:navigation-ui), which is not served:
// the top-level destinations, where the app bar shows no Up arrow, and the drawer Up opens there.
package androidx.navigation.ui;

import androidx.customview.widget.Openable;
import androidx.navigation.NavDestination;

import java.util.Set;

public final class AppBarConfiguration {
    private final Set<Integer> topLevelDestinations;
    private final Openable openableLayout;

    /**
     * Public here; the library builds this only through its Builder, which also takes a fallback.
     */
    public AppBarConfiguration(Set<Integer> topLevelDestinations, Openable openableLayout) {
        this.topLevelDestinations = topLevelDestinations;
        this.openableLayout = openableLayout;
    }

    public Set<Integer> getTopLevelDestinations() {
        return topLevelDestinations;
    }

    public Openable getOpenableLayout() {
        return openableLayout;
    }

    /** True when the destination or a graph holding it is one of the top-level ids. */
    public boolean isTopLevelDestination(NavDestination destination) {
        for (NavDestination d = destination; d != null; d = d.getParent()) {
            if (topLevelDestinations.contains(d.getId())) {
                return true;
            }
        }
        return false;
    }
}

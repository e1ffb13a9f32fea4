// Stand-in for AndroidX Navigation (androidx.navigation:navigation-common), which is not served:
// a graph of destinations with a start destination.
package androidx.navigation;

import java.util.ArrayList;
import java.util.List;

public class NavGraph extends NavDestination {
    int startDestinationId;
    private final List<NavDestination> nodes = new ArrayList<>();

    NavGraph() {
    }

    void addDestination(NavDestination node) {
        node.parent = this;
        nodes.add(node);
    }

    /**
     * Searches only this graph's own nodes; the library's findNode also falls back to parent
     * graphs.
     */
    NavDestination findNode(int resId) {
        for (NavDestination node : nodes) {
            if (node.id == resId) {
                return node;
            }
        }
        return null;
    }

    /** The graph's start destination, followed through nested graphs. */
    public static NavDestination findStartDestination(NavGraph graph) {
        NavDestination start = graph.findNode(graph.startDestinationId);
        while (start instanceof NavGraph nested) {
            start = nested.findNode(nested.startDestinationId);
        }
        return start;
    }
}

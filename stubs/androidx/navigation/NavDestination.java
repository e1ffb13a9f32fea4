// Stand-in for AndroidX Navigation (androidx.navigation:navigation-common), which is not served:
// a destination of a navigation graph, as NavController.setGraph reads it from res/navigation.
package androidx.navigation;

import java.util.HashMap;
import java.util.Map;

public class NavDestination {
    int id;
    CharSequence label;
    NavGraph parent;
    /** The fragment class this destination shows. */
    String className;
    /** Action id to destination id. */
    final Map<Integer, Integer> actions = new HashMap<>();

    /**
     * Package-private and without a navigator, unlike the library's public constructors.
     */
    NavDestination() {
    }

    public final int getId() {
        return id;
    }

    public final CharSequence getLabel() {
        return label;
    }

    /** The graph that holds this destination; null for the root graph. */
    public final NavGraph getParent() {
        return parent;
    }

    @Override
    public String toString() {
        return "NavDestination(0x" + Integer.toHexString(id) + ") " + className + " label=" + label;
    }
}

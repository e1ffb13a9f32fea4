// Stand-in for AndroidX Navigation (androidx.navigation:navigation-runtime), which is not served:
// keeps the back stack of destinations and shows each destination's fragment in the container of
// its NavHostFragment.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NavController {

    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
    }

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private NavGraph graph;
    private final List<NavDestination> backStack = new ArrayList<>();
    private final List<OnDestinationChangedListener> listeners = new ArrayList<>();
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            popBackStack();
        }
    };

    /** The stand-in's own: fragments go into containerId through fragmentManager. */
    public NavController(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * The stand-in's own (the library's NavHostController splits it in two): while this stack
     * holds more than its start, the back key pops it instead of leaving the activity.
     */
    public void setOnBackPressedDispatcher(LifecycleOwner owner, OnBackPressedDispatcher dispatcher) {
        dispatcher.addCallback(owner, onBackPressedCallback);
    }

    public NavDestination getCurrentDestination() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1);
    }

    /** Reads the graph from res/navigation and shows its start destination. */
    public void setGraph(int graphResId) {
        NavGraph navGraph = new NavGraph();
        NavDestination node = null;
        try (XmlResourceParser parser = context.getResources().getXml(graphResId)) {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case "navigation" -> {
                        // A nested navigation element overwrites this graph's id and start here;
                        // the library builds it as a nested NavGraph.
                        navGraph.id = ref(parser, "id");
                        navGraph.startDestinationId = ref(parser, "startDestination");
                    }
                    // Only the action id and its destination are kept; the library also reads
                    // popUpTo, launchSingleTop and default arguments.
                    case "action" -> node.actions.put(ref(parser, "id"), ref(parser, "destination"));
                    case "fragment" -> {
                        node = new NavDestination();
                        node.id = ref(parser, "id");
                        node.className = text(parser, "name");
                        node.label = text(parser, "label");
                        navGraph.addDestination(node);
                    }
                    // Argument and deep link elements are skipped; the library reads both.
                    default -> {
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read navigation graph 0x" + Integer.toHexString(graphResId), e);
        }
        graph = navGraph;
        navigate(graph.startDestinationId);
    }

    public void navigate(int resId) {
        navigate(resId, null);
    }

    /** resId is an action of the current destination or the id of a destination of the graph. */
    public void navigate(int resId, Bundle args) {
        NavDestination current = getCurrentDestination();
        Integer actionDestination = current == null ? null : current.actions.get(resId);
        NavDestination node = graph.findNode(actionDestination != null ? actionDestination : resId);
        if (node == null) {
            throw new IllegalArgumentException("Navigation action/destination 0x" + Integer.toHexString(resId)
                    + " cannot be found from the current destination " + current);
        }
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), node.className);
        fragment.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(containerId, fragment);
        if (!backStack.isEmpty()) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        // Every navigate adds an entry, since action options are not applied; the library may pop
        // or reuse entries per popUpTo and launchSingleTop.
        backStack.add(node);
        dispatch(args);
    }

    /** Pops the current destination; false when it is the only one. */
    public boolean popBackStack() {
        if (backStack.size() < 2) {
            return false;
        }
        backStack.remove(backStack.size() - 1);
        fragmentManager.popBackStack();
        // Listeners get null arguments after a pop; the library passes the arguments of the entry
        // now on top.
        dispatch(null);
        return true;
    }

    public boolean navigateUp() {
        return popBackStack();
    }

    /** The listener hears the current destination at once, then every change. */
    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.add(listener);
        NavDestination current = getCurrentDestination();
        if (current != null) {
            // Passes null arguments; the library passes those of the current entry.
            listener.onDestinationChanged(this, current, null);
        }
    }

    private void dispatch(Bundle args) {
        onBackPressedCallback.setEnabled(backStack.size() > 1);
        NavDestination current = getCurrentDestination();
        for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDestinationChanged(this, current, args);
        }
    }

    private static int index(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }

    private static int ref(XmlResourceParser parser, String name) {
        int i = index(parser, name);
        return i < 0 ? 0 : parser.getAttributeResourceValue(i, 0);
    }

    /** A plain value, or the text of the string resource it names. */
    private String text(XmlResourceParser parser, String name) {
        int i = index(parser, name);
        if (i < 0) {
            return null;
        }
        int res = parser.getAttributeResourceValue(i, 0);
        return res != 0 ? context.getString(res) : parser.getAttributeValue(i);
    }
}

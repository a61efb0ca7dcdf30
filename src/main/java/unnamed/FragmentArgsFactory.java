/*
 * Creates a new JunkFragment carrying the given argument map each time, replaces the container,
 * and keys itself by class name.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import java.util.Map;

/** The junk screen's destination. */
public final class FragmentArgsFactory implements FragmentDestination {
    public final Map arguments;

    public FragmentArgsFactory(Map arguments) {
        this.arguments = arguments;
    }

    @Override
    public final Fragment createFragment(FragmentFactory it) {
        // getClass() only checks the factory for null; the factory is not otherwise used.
        it.getClass();

        JunkFragment fragment = new JunkFragment();
        fragment.setExtraParams(arguments);
        return fragment;
    }

    @Override
    public boolean replacesContainer() {
        return true;
    }

    @Override
    public String key() {
        // The key is the same for every instance, whatever its arguments.
        return getClass().getName();
    }
}

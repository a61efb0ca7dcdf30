package unnamed;

import java.util.Map;

public final class FragmentArgsFactory implements ArgumentsCallback {
    public final Map arguments;

    public FragmentArgsFactory(Map arguments) {
        this.arguments = arguments;
    }

    /**
     * Every call returns a new fragment that gets the same arguments map.
     */
    @Override
    public final Object create(androidx.fragment.app.f it) {
        // Throws if it is null.
        it.getClass();

        JunkFragment fragment = new JunkFragment();
        fragment.setExtraParams(arguments);
        return fragment;
    }
}

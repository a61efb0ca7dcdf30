package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Map;

/**
 * The settings hub as a navigator destination; the delegate is the string map handed to the new
 * fragment. (Its other roles, two ad SDKs' callbacks under obfuscated names, exist nowhere.)
 */
public final class DelegatingCallback implements FragmentDestination {
    public final Object delegate;

    public DelegatingCallback(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public Fragment createFragment(FragmentFactory manager) {
        // Unchecked cast: the delegate must be the string map handed to the new fragment.
        Map<String, String> params = (Map<String, String>) this.delegate;
        SettingsFragment fragment = new SettingsFragment();
        fragment.setExtraParams(params);
        return fragment;
    }

    @Override
    public boolean replacesContainer() {
        return true;
    }

    @Override
    public String key() {
        return getClass().getName();
    }
}

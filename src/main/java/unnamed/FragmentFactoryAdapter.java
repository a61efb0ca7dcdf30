package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Map;

/**
 * General settings as a navigator destination; value is the Map of extra params. (Its other
 * roles, ad SDK factories under obfuscated names, exist nowhere.)
 */
public final class FragmentFactoryAdapter implements FragmentDestination {
    public final Object value;

    public FragmentFactoryAdapter(Object value) {
        this.value = value;
    }

    @Override
    public Fragment createFragment(FragmentFactory fragmentFactory) {
        Map params = (Map) this.value;
        BaseFragment fragment = new GeneralSettingsFragment();
        // The map itself, not a copy, becomes the fragment's extraParams.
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

package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Map;

/**
 * The quick scan screen, with target (a Map) as its extra params: the start screen's Start once
 * consent is given, and Home's quick start.
 */
public final class DeferredEventForwarder implements FragmentDestination {
    public final Object target;

    public DeferredEventForwarder(Object obj) {
        this.target = obj;
    }

    @Override
    public Fragment createFragment(FragmentFactory factory) {
        Map map = (Map) this.target;
        // Throws NullPointerException if factory is null.
        factory.getClass();
        // target must be a Map. It is handed to the new fragment as extra params.
        BaseFragment quickScanFragment = new QuickScanFragment();
        quickScanFragment.setExtraParams(map);
        return quickScanFragment;
    }

    @Override
    public boolean replacesContainer() {
        return true;
    }

    @Override
    public String key() {
        return DeferredEventForwarder.class.getName();
    }
}

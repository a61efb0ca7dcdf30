package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Map;

// Creates a screen configured with the captured parameter map: the paywall, opened from the end
// of onboarding with source "onboarding". (Its other role, an ExoPlayer factory under an
// obfuscated interface, exists nowhere.)
public final class MapResultFactory implements FragmentDestination {
    public final Object params;

    public MapResultFactory(Object obj) {
        this.params = obj;
    }

    @Override
    public Fragment createFragment(FragmentFactory fVar) {
        // The params object must be a Map. The factory argument is ignored, and each call returns
        // a new screen.
        Map map = (Map) this.params;
        PayWallFragment screen = new PayWallFragment();
        screen.setExtraParams(map);
        return screen;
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

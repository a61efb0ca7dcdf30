package unnamed;

import java.util.Map;

/**
 * What value holds depends on the interface used: a Map for createFragment, and a
 * com.zmaticoo.sdk.video.exo.o for get.
 */
public final class FragmentFactoryAdapter implements ArgumentsCallback, yads.j93, com.zmaticoo.sdk.video.guava.k0 {

    public final Object value;

    public FragmentFactoryAdapter(Object value) {
        this.value = value;
    }

    @Override
    public Object createFragment(androidx.fragment.app.f fragmentFactory) {
        Map params = (Map) this.value;
        BaseFragment fragment = new GeneralSettingsFragment();
        // The map itself, not a copy, becomes the fragment's extraParams.
        fragment.extraParams = params;
        return fragment;
    }

    @Override
    public Object get() {
        return com.zmaticoo.sdk.video.exo.w.a((com.zmaticoo.sdk.video.exo.o) this.value);
    }
}

package unnamed;

import java.util.Map;

/**
 * Wraps one delegate for three callbacks. Each method casts it to its own type, so a mismatched
 * delegate throws ClassCastException.
 */
public final class DelegatingCallback implements ArgumentsCallback, FragmentProvider, yads.fe4 {
    public final Object delegate;

    public DelegatingCallback(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(Object appId) {
        yads.ei3.a((yads.di3) this.delegate, (String) appId);
    }

    @Override
    public Object apply(Object error) {
        return com.applovin.impl.c3.t((com.applovin.impl.c3) this.delegate, (com.applovin.impl.m5) error);
    }

    @Override
    public Object create(androidx.fragment.app.f manager) {
        // Unchecked cast: the delegate must be the string map handed to the new fragment.
        Map<String, String> params = (Map<String, String>) this.delegate;

        SettingsFragment fragment = new SettingsFragment();
        fragment.setExtraParams(params);
        return fragment;
    }


}

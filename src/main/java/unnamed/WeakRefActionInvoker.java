/*
 * No-argument action that, for selector 0, starts the duplicate photos feature from a weakly held
 * fragment; other selectors only return Unit.
 */
package unnamed;

import kotlin.Unit;

import java.lang.ref.WeakReference;

public final class WeakRefActionInvoker implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final Object target;
    public WeakRefActionInvoker(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        Object target = this.target;
        // Selector 0 expects a WeakReference to a HomeFragment.
        switch (selector) {
            case 0:
                BaseFragment fragment = (HomeFragment) ((WeakReference) target).get();
                // The weak reference may already be cleared, so the feature starts only while the
                // fragment is still reachable; otherwise the call does nothing.
                if (fragment != null) {
                    new FunctionStarter(FeatureType.DUPLICATE_PHOTOS, fragment.getMainActivity(), "dphotos", false).startFunction();
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

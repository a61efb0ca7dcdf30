package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;

public final class WeakRefActionInvoker implements bq2 {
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
        // Selector 0 expects a WeakReference to a HomeFragment. Any other value expects a services
        // registry.
        switch (selector) {
            default:
                return ServiceProvider.N((ServicesRegistry) target);
            case 0:
                // The fragment is held weakly. If it has already been collected, the duplicate
                // photos function is not started.
                BaseFragment fragment = (HomeFragment) ((WeakReference) target).get();
                if (fragment != null) {
                    new FunctionStarter(FeatureType.DUPLICATE_PHOTOS, fragment.getMainActivity(), "dphotos", false).startFunction();
                }
                return e67.a;
        }
    }
}

package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;

/**
 * Kind 0 expects a WeakReference to a HomeFragment. Any other kind expects a ServicesRegistry.
 */
public final class LazyServiceSupplier implements bq2 {
    public final int kind;
    public final Object target;

    public LazyServiceSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) ((WeakReference) obj).get();
                // If the fragment has been collected, nothing starts, but the unit result is still
                // returned.
                if (homeFragment != null) {
                    new FunctionStarter(FeatureType.MEMORY_ANALYSIS, homeFragment.getMainActivity(), "manalysis", false).startFunction();
                }
                return e67.a;
            default:
                return ServiceProvider.v1((ServicesRegistry) obj);
        }
    }
}

/*
 * A zero-argument function with two behaviours selected by variant. Variant 0 casts the target to
 * ServicesRegistry and returns ServiceProvider.E1 of it. Any other value casts the target to
 * TrashFragment, clears its pendingRefresh flag, calls refreshContent(false) and returns
 * UnitResult.INSTANCE.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceRegistrar implements NullaryFunction {
    public final int variant;
    public final Object target;

    public ServiceRegistrar(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ServiceProvider.E1((ServicesRegistry) obj);
            default:
                TrashFragment trashFragment = (TrashFragment) obj;
                trashFragment.pendingRefresh = false;
                trashFragment.refreshContent(false);
                return UnitResult.INSTANCE;
        }
    }
}

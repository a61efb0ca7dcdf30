/*
 * No-argument supplier that resolves a value from its stored target by one of three static lookups
 * chosen by selector, one of them through the services registry.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class LazyServiceProvider implements bq2 {

    public LazyServiceProvider(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    public final Object target;

    public final int selector;

    @Override
    public final Object invoke() {
        int selector = this.selector;
        Object target = this.target;
        // Selectors 1 and 0 are matched explicitly; any other value takes the last branch.
        switch (selector) {
            case 1:
                return yads.bx2.x1((yads.bx2) target);
            case 0:
                ServicesRegistry servicesRegistry = (ServicesRegistry) target;
                return ServiceProvider.p0(servicesRegistry);
            default:
                return yads.po0.a0((yads.po0) target);
        }
    }
}

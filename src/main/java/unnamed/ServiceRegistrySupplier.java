/*
 * No-argument callback that holds a target and a kind, and returns the result of one of two static
 * calls on that target chosen by kind.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceRegistrySupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ServiceRegistrySupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 needs a ServicesRegistry target; any other kind casts it to the other type.
        switch (kind) {
            case 0:
                return ServiceProvider.N1((ServicesRegistry) target);
            default:
                return yads.ih.a((yads.ih) target);
        }
    }
}

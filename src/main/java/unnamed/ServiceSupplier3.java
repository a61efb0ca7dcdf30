/*
 * Returns, on each invoke, the result of one of three static calls chosen by kind, each given the
 * held target. Kind 0 uses the services registry, while kind 1 and every other kind use two ad
 * library types. The target must match the kind, or the cast throws ClassCastException.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceSupplier3 implements Invokable0 {
    public final int kind;
    public final Object target;

    public ServiceSupplier3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ServiceProvider.W((ServicesRegistry) this.target);
            case 1:
                return yads.bx2.F0((yads.bx2) this.target);
            default:
                return yads.rd0.d((yads.rd0) this.target);
        }
    }
}

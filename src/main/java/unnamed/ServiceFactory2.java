/*
 * Kind 0 builds a new InstanceRegistry on each call; any other kind returns the result of
 * ServiceProvider.Z0().
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceFactory2 implements Function0 {
    public final int kind;

    public ServiceFactory2(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new InstanceRegistry();
            default:
                return ServiceProvider.Z0();
        }
    }
}

/*
 * Runs one of two actions by kind: kind 0 invokes a TrashCleanAction and returns Unit, any other
 * kind passes a services registry to ServiceProvider.e0 and returns its result.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceRegistryThunk implements Callback {
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target then kind.
     */
    public ServiceRegistryThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0 -> {
                TrashCleanAction action = (TrashCleanAction)obj;
                // The action's own result is dropped; Unit is returned.
                action.invoke();
                return Unit.INSTANCE;
            }
            default -> {
                ServicesRegistry servicesRegistry = (ServicesRegistry)obj;
                return ServiceProvider.e0(servicesRegistry);
            }
        }
    }
}

/*
 * No-argument supplier chosen by kind: kind 0 returns ServiceProvider.f1 of the registry target,
 * kind 1 returns yads.bx2.y of the target, and any other kind returns the target's d.d field.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ProviderSupplier4 implements bq2 {
    public final int kind;
    public final Object target;

    public ProviderSupplier4(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ServiceProvider.f1((ServicesRegistry) obj);
            case 1:
                return yads.bx2.y((yads.bx2) obj);
            default:
                return ((com.moloco.sdk.internal.ortb.model.e) obj).d.d;
        }
    }
}

/*
 * No-argument supplier chosen by kind: kind 0 returns ServiceProvider.C0 of the registry target.
 * Kinds 1, 2 and any other value return yads.am1.c, yads.bx2.n1 and yads.po0.S of the target, and
 * the target's type must match the kind's cast.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceSupplier4 implements bq2 {
    public final int kind;
    public final Object target;

    public ServiceSupplier4(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ServiceProvider.C0((ServicesRegistry) obj);
            case 1:
                return yads.am1.c((yads.am1) obj);
            case 2:
                return yads.bx2.n1((yads.bx2) obj);
            default:
                return yads.po0.S((yads.po0) obj);
        }
    }
}

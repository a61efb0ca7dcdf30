/*
 * No-argument supplier whose kind picks one of five calls on the stored target. Kind 0 sends the
 * apps manager screen analytics and returns Unit. Kinds 1 to 3 and the default each pass the
 * target to a static method and return its result, so the target must have the type cast for its
 * kind.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class SwitchSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((AppsManagerFragment) target).sendScreenAnalytics();
                return Unit.INSTANCE;
            case 1:
                return ServiceProvider.n0((ServicesRegistry) target);
            case 2:
                return yads.bx2.n((yads.bx2) target);
            case 3:
                return yads.po0.m((yads.po0) target);
            default:
                return yads.ro0.a((yads.ro0) target);
        }
    }
}

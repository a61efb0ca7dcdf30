/*
 * Supplies a value on demand by calling one static accessor chosen by the type given at
 * construction, passing it the stored target cast to that accessor's parameter type. Types 0 to 4
 * each have their own call, and any other type falls to the default call.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

// Runs one of several deferred calls, chosen by type.
public final class SwitchedInvoker implements bq2 {
    /**
     * Must match the class of target, or the cast in the chosen case throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public SwitchedInvoker(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                return HandleInvocationsFromAdViewer.w((HandleInvocationsFromAdViewer) target);
            case 1:
                return ServiceProvider.A((ServicesRegistry) target);
            case 2:
                return yads.bx2.b2((yads.bx2) target);
            // Case 4 is listed before case 3, but the switch matches by value, so the order has no
            // effect.
            case 4:
                return yads.kl2.i((yads.kl2) target);
            case 3:
                return yads.dm2.b((yads.dm2) target);
            // Also taken for negative types and any type above 4.
            default:
                return yads.po0.O((yads.po0) target);
        }
    }
}

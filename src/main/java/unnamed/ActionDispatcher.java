/*
 * Bundles a target object with an integer kind into a no-argument callback whose invoke runs one
 * action chosen by kind, casting the target to the type that action needs.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ActionDispatcher implements Function0 {
    public final int kind;
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        // The kind must agree with the target's runtime type or the cast throws; any kind outside
        // 0 to 3 takes the default case.
        switch (kind) {
            case 0:
                PersonalizedTipsFragment personalizedTipsFragment = (PersonalizedTipsFragment) target;
                Analytics.getInstance().logEvent("new_scan_btn_finish");
                ViewModelUtils.finish(personalizedTipsFragment.viewModel);
                return Unit.INSTANCE;
            case 1:
                return ServiceProvider.H((ServicesRegistry) target);
            case 2:
                return yads.bx2.a2((yads.bx2) target);
            case 3:
                ((com.moloco.sdk.internal.publisher.n1) target).c();
                return Unit.INSTANCE;
            default:
                return yads.dm2.f((yads.dm2) target);
        }
    }
}

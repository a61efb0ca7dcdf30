/*
 * Function0 that dispatches on kind: 0 runs PrivacyFragment's continue step, 1 returns
 * ServiceProvider.I for a ServicesRegistry, and any other value returns yads.y81.f on the target.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class SwitchingSupplier2 implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchingSupplier2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Nothing happens unless the checkbox is checked; consent is stored before
                // observeViewModel runs.
                if (((PrivacyFragment) target).checkboxChecked) {
                    Analytics.getInstance().logEvent("onboard_backfix_btn_cont");
                    AppPrefKey.INSTANCE.setConsentGiven(((PrivacyFragment) target).getSafeContext());
                    ((PrivacyFragment) target).observeViewModel();
                }
                return Unit.INSTANCE;
            case 1:
                return ServiceProvider.I((ServicesRegistry) target);
            default:
                return yads.y81.f((yads.y81) target);
        }
    }
}

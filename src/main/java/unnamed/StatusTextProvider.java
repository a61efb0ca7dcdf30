/*
 * Supplies a deferred value chosen by kind. Kind 0 returns "clean" or "scan" for a
 * DangerousAppsFragment, kind 1 passes a ServicesRegistry to ServiceProvider.F0, and any other
 * kind forwards to yads.bx2.d.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class StatusTextProvider implements NoArgFunction {
    public final int kind;
    public final Object target;

    public StatusTextProvider(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final DangerousAppsFragment dangerousAppsFragment = (DangerousAppsFragment) this.target;
                final DangerousAppsViewModel viewModel = dangerousAppsFragment.viewModel;
                if (viewModel != null) {
                    // The text depends only on the report's animation resource:
                    // R.raw.security_clean gives "clean", and any other resource gives "scan".
                    return (viewModel.report.animationResId == R.raw.security_clean) ? "clean" : "scan";
                }
                // If viewModel has not been set, this ends in the uninitialised-property exception
                // instead of returning a value.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            case 1:
                return ServiceProvider.F0((ServicesRegistry) this.target);
            default:
                return yads.bx2.d((yads.bx2) this.target);
        }
    }
}

/*
 * No-argument provider whose result depends on kind, with target cast to the type each case needs.
 * Kind 0 reports whether the dangerous-apps scan is in progress. Kind 1 and the default case pass
 * target to helpers named w3 and O. Kind 2 builds a WorkInfoPagingSource from the provider's
 * context.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceCallback implements Function0 {
    public final int kind;
    public final Object target;

    public ServiceCallback(Object target, int kind) {this.target = target;
        this.kind = kind;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
        case 0:
            DangerousAppsViewModel viewModel = ((DangerousAppsFragment) target).viewModel;
            if (viewModel != null) {
                // True only when the report's phase is PROGRESS. A null viewModel throws the
                // uninitialized-property exception instead.
                return Boolean.valueOf(viewModel.report.phase == ScanState.ScanPhase.PROGRESS);
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        case 1:
            return ServiceProvider.w3((ServicesRegistry) target);
        case 2:
            ContextProvider contextProvider = (ContextProvider) target;
            return new WorkInfoPagingSource(contextProvider.context);
        default:
            // Any kind other than 0, 1 and 2 reaches this case.
            return yads.bx2.O((yads.bx2) target);
    }}
}

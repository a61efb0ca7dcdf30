/*
 * A zero-argument action chosen by kind. Kind 0 works on the dangerous-apps fragment: it logs
 * "dapps_category_btn_continue" with the current filter's category, then continues to the OTHER
 * flow or the category flow. Kind 1 and every other kind pass the target to external static calls
 * and return their results.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel;

import java.util.Collections;
import java.util.Map;

public final class SwitchAction3 implements ServerUrl2 {

    /**
     * Each kind expects a different target type, because each branch casts the target to its own
     * type.
     */
    public final int  kind;
    public final Object target;

    public SwitchAction3(Object target, int kind) {
        this.kind  = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                 DangerousAppsFragment f = (DangerousAppsFragment) this.target;
                 Analytics analytics = Analytics.getInstance();
                 DangerousAppsViewModel vm = f.viewModel;
                if (vm == null) {
                    Checks.throwUninitialized("viewModel");
                    throw null;
                }
                 DangerAppItem filter = vm.currentFilter;
                 // A null filter is logged with the text "null" as its category. The map has a
                 // single entry.
                 Map map = Collections.singletonMap("category", String.valueOf(filter != null ? filter.category : null));
                analytics.logEvent("dapps_category_btn_continue", map);
                // The view model is read again and checked for null before the filter is compared.
                DangerousAppsViewModel vm2 = f.viewModel;
                if (vm2 == null) {
                    Checks.throwUninitialized("viewModel");
                    throw null;
                }

                // This is an identity comparison with OTHER, so a null filter goes to
                // onContinueCategory.
                if (vm2.currentFilter == DangerAppItem.OTHER) {
                    f.onContinueOther();
                } else {
                    f.onContinueCategory();
                }

                return UnitResult.INSTANCE;
            case 1:
                return yads.bx2.a0((yads.bx2) target);
            default:
                return yads.jl2.b((yads.jl2) target);
        }
    }
}

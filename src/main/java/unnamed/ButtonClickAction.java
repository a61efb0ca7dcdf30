/*
 * A zero-argument callback whose kind selects what runs against target. Kind 0 treats target as
 * DangerousAppsFragment: it logs a category-button event carrying the view model's current filter
 * category, then runs the fragment's back handling. Kinds 1 and 2 and any other kind pass target
 * to a static helper of the matching type and return that helper's result.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;

import java.util.Collections;
import java.util.Map;

import yads.w7;

public final class ButtonClickAction implements Function0 {
    public final int kind;
    public final Object target;

    public ButtonClickAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DangerousAppsFragment this_withBinding = (DangerousAppsFragment) this.target;
                Analytics analytics = Analytics.getInstance();
                DangerousAppsViewModel viewModel = this_withBinding.viewModel;
                if (viewModel == null) {
                    // An unset viewModel throws through LateInit, so the following throw is never
                    // reached.
                    LateInit.throwUninitialized("viewModel");
                    throw null;
                }
                DangerAppItem currentFilter = viewModel.currentFilter;
                // With no current filter, String.valueOf logs the category as the text "null".
                Map map = Collections.singletonMap("category", String.valueOf(currentFilter != null ? currentFilter.category : null));
                analytics.logEvent("dapps_category_btn_next", map);
                this_withBinding.handleBackNavigation();
                return Unit.INSTANCE;
            case 1:
                return yads.bx2.e0((yads.bx2) this.target);
            case 2:
                return yads.jl2.f((yads.jl2) this.target);
            default:
                return w7.a((w7) this.target);
        }
    }
}

/*
 * Zero-argument callback whose kind selects one of four actions on a stored target. Kind 0 logs
 * the current category, then marks exactly the risky dangerous apps as checked and plays the clean
 * animation. Kind 1 only null-checks a content field. Kind 2 recounts checked items in a trusted
 * screen, and any other kind forwards to yads.bx2.f0.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.zenbevex.superapp.light.presentation.fragments.trusted.TrustedFragment;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SwitchActionRunner implements Callback {
    public final Object target;
    public final int kind;

    @Override
    public final Object invoke() {
        int k = this.kind;
        Object target2 = this.target;
        switch (k) {
            case 0: {
                DangerousAppsFragment fragment = (DangerousAppsFragment) target2;
                Analytics analytics = Analytics.getInstance();
                DangerousAppsViewModel viewModel = fragment.viewModel;
                // The view model is checked before each read; if it is not yet set, an
                // uninitialized-property exception is thrown before anything is logged.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                DangerAppItem filter = viewModel.currentFilter;
                // With no filter, category is String.valueOf of null, so the logged value is the
                // text null.
                Map map = Collections.singletonMap("category", String.valueOf(filter != null ? filter.category : null));
                analytics.logEvent("dapps_category_btn_delete_all_risk", map);
                DangerousAppsViewModel viewModel2 = fragment.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                List list = (List) viewModel2.appsView.d();
                // The first pass clears every checked flag so the second pass leaves only risky
                // apps checked. For example, A (risky, unchecked) and B (safe, checked) end as A
                // checked and B unchecked. A null list skips the pass.
                if (list != null) {
                    Iterator it2 = ((Iterable) list).iterator();
                    while (it2.hasNext()) {
                        ((AppItem) it2.next()).checked = false;
                    }
                }
                DangerousAppsViewModel viewModel3 = fragment.viewModel;
                if (viewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The list is read again from appsView.d; if that returns null, nothing is
                // checked.
                List list2 = (List) viewModel3.appsView.d();
                if (list2 != null) {
                    Iterator it3 = list2.iterator();
                    while (it3.hasNext()) {
                        AppItem t2 = (AppItem) it3.next();
                        if (t2.risky) {
                            t2.checked = true;
                        }
                    }
                }
                DangerousAppsFragment.showAnimation(fragment, R.raw.security_clean, null, 6);
                return Unit.INSTANCE;
            }
            case 1: {
                ((ContentHolder) target2).content.getClass();
                return Unit.INSTANCE;
            }
            case 2: {
                CountingViewModel countingViewModel = ((TrustedFragment) target2).viewModel;
                // A missing view model throws instead of skipping the recount.
                if (countingViewModel != null) {
                    countingViewModel.updateCheckedCount();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            default:
                return yads.bx2.f0((yads.bx2) target2);
        }
    }

    public SwitchActionRunner(Object obj, int k) {
        this.kind = k;
        this.target = obj;
    }
}

/*
 * Zero-argument function dispatching on kind. Kind 0 logs a delete-selected event with the
 * dangerous-apps screen's selected category, then opens cleaning with the security-clean
 * animation. Kind 1 dismisses the payload. Kind 2 logs a back event and navigates back through the
 * trusted-list view model. The remaining kinds pass the payload to helpers and return their
 * results.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.zenbevex.superapp.light.presentation.fragments.trusted.TrustedFragment;

import java.util.Collections;
import java.util.Map;

public final class TrustedListActions implements Function0 {
    public final int kind;
    public final Object payload;

    public TrustedListActions(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DangerousAppsFragment dangerousAppsFragment = (DangerousAppsFragment) this.payload;
                Analytics analytics = Analytics.getInstance();
                DangerousAppsViewModel dangerousAppsViewModel = dangerousAppsFragment.viewModel;
                // A null view model aborts before anything is logged.
                if (dangerousAppsViewModel == null) {
                    PropertyChecks.throwUninitializedProperty("viewModel");
                    throw null;
                }
                AppCategory category = dangerousAppsViewModel.selectedCategory;
                // A missing category is logged as the text "null", because String.valueOf turns a
                // null reference into that string.
                Map singletonMap = Collections.singletonMap("category", String.valueOf(category != null ? category.name : null));
                singletonMap.getClass();
                analytics.logEvent("dapps_category_btn_delete_selected", singletonMap);
                // The trailing 6 is the default-argument mask, so the parameters it marks take
                // their default values.
                DangerousAppsFragment.openCleaning$default(dangerousAppsFragment, R.raw.security_clean, null, 6);
                return Unit.INSTANCE;
            case 1:
                ((DismissibleScreen) this.payload).dismiss();
                return Unit.INSTANCE;
            case 2:
                TrustedFragment trustedFragment = (TrustedFragment) this.payload;
                // The back event is logged before the view model check, so it is sent even when
                // the view model is unset.
                Analytics.getInstance().logEvent("trustedlist_btn_back");
                TrustedViewModel trustedViewModel = trustedFragment.viewModel;
                if (trustedViewModel == null) {
                    PropertyChecks.throwUninitializedProperty("viewModel");
                    throw null;
                }
                NavigationHelper.navigateBack(trustedViewModel);
                return Unit.INSTANCE;
            case 3:
                return yads.bx2.Z((yads.bx2) this.payload);
            case 4:
                return ((com.moloco.sdk.internal.publisher.m1) this.payload).c();
            // Kind 5 and any value not listed above reach this branch.
            default:
                return yads.jl2.h((yads.jl2) this.payload);
        }
    }
}

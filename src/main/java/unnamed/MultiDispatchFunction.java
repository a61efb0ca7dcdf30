/*
 * Dispatches one of five deferred actions by kind, each casting the shared target to what its
 * branch needs. Kind 0 logs the selected category of a DangerousAppsFragment and then navigates
 * back. Kind 1 returns the classifier of the first KType in a list. Kind 2 logs a settings event
 * and passes an action to runIfAttached. Kind 3 asks a SystemFragment for overlay permission, and
 * any other kind forwards to yads.bx2.l0. Branches that only perform an action return Unit.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.app.App;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.reflect.KType;

public final class MultiDispatchFunction implements NoArgFunction {
    public final int kind;
    public final Object target;

    public MultiDispatchFunction(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final Object target = this.target;
        switch (this.kind) {
            case 0: {
                final DangerousAppsFragment dangerousAppsFragment = (DangerousAppsFragment) target;
                final Analytics analytics = Analytics.getInstance();
                final DangerousAppsViewModel viewModel = dangerousAppsFragment.viewModel;
                // If viewModel has not been set, the branch ends in the uninitialised-property
                // exception below instead of a NullPointerException.
                if (viewModel != null) {
                    final CategoryFilter currentFilter = viewModel.currentFilter;
                    // String.valueOf turns a missing filter or key into the text "null", so the
                    // event always carries a category value.
                    final Map params = Collections.singletonMap("category", String.valueOf((currentFilter != null) ? currentFilter.key : null));
                    // The event is logged before handleBackNavigation is called.
                    analytics.logEvent("dapps_category_btn_next", params);
                    dangerousAppsFragment.handleBackNavigation();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                // Ends the branch for the compiler after the call above.
                throw null;
            }
            case 1:
                // Only the first element's classifier is used. An empty list throws
                // IndexOutOfBoundsException.
                return ((KType) ((List)target).get(0)).getClassifier();
            case 2: {
                final SettingsFragment settingsFragment = (SettingsFragment) target;
                Analytics.getInstance().logEvent("settings_btn_privacy");
                final StateHolder<Boolean> appActiveState = App.appActiveState;
                // Hands a SettingsFragmentAction built with variant 1 to runIfAttached instead of
                // running it directly.
                SpannableUtilsKt.runIfAttached(settingsFragment, new SettingsFragmentAction(settingsFragment, 1));
                return Unit.INSTANCE;
            }
            case 3:
                ((SystemFragment)target).requestOverlayPermission();
                return Unit.INSTANCE;
            default:
                return yads.bx2.l0((yads.bx2) target);
        }
    }
}

/*
 * The kind code given with the target picks one action to run. Kind 0 and kinds 3 and above pass
 * the target to static helpers and return their result. Kind 1 logs a settings event and posts a
 * navigation command to the setup screen. Kind 2 refreshes the SystemFragment and shows either an
 * empty state or the list.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceRouter implements Function0 {
    public final int kind;
    public final Object target;

    public ServiceRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                return ServiceProvider.k((ServicesRegistry) target);
            case 1: {
                final SettingsFragment settingsFragment = (SettingsFragment) target;
                Analytics.getInstance().logEvent("settings_btn_setup");
                final BaseViewModel baseViewModel = settingsFragment.viewModel;
                // The view model must already be set, or the call fails through Intrinsics before
                // any navigation is posted.
                if(baseViewModel == null) {
                    Intrinsics.throwUninitializedProperty("viewModel");
                    throw null;
                }
                baseViewModel.navigationEvents.postValue(new NavigationCommand(new SetupDirections(), true));
                return Unit.INSTANCE;
            }
            case 2: {
                final SystemFragment systemFragment = (SystemFragment) target;
                // The SystemFragment and kind 2 are handed to runIfAttached as an ActionLambda.
                // The list check below runs afterwards in every case.
                SpannableUtilsKt.runIfAttached(systemFragment, new ActionLambda(systemFragment, 2));
                final SystemItemAdapter adapter = systemFragment.adapter;
                // A missing adapter counts as non-empty, so showCleanList is called. Only an
                // adapter that exists and has zero items shows the nothing-found view.
                if(adapter != null && adapter.items.size() == 0) {
                    systemFragment.showNothingFound();
                }
                else {
                    systemFragment.showCleanList();
                }

                return Unit.INSTANCE;
            }
            default:
                return yads.bx2.r0((yads.bx2) target);
        }
    }
}

/*
 * Runs one of three no-argument actions chosen by kind. Kind 0 posts a navigation to the home
 * screen through the HomeFragment's view model. Kind 1 logs a grant tap for the current onboarding
 * step and requests the permission if it is not yet granted. Any other kind returns the power
 * system service obtained from the target's field.
 */
package unnamed;

import android.os.PowerManager;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class OnboardingSupplier implements Invokable0 {
    public final int kind;
    public final Object target;

    public OnboardingSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.target;
                BaseViewModel baseViewModel = homeFragment.viewModel;
                // A view model that has not been set is reported through
                // NullChecks.throwUninitialized before any navigation is posted.
                if (baseViewModel == null) {
                    NullChecks.throwUninitialized("viewModel");
                    throw null;
                }
                NavigationTarget navigationTarget = new NavigationTarget(NavigationScreen.HOME);
                NavigationCommand navigationEvent = new NavigationCommand(navigationTarget, true);
                baseViewModel.navigationEvents.postValue(navigationEvent);
                return UnitResult.INSTANCE;
            case 1:
                OnboardingSetupFragment setupFragment = (OnboardingSetupFragment) this.target;
                OnboardingSetupFragment.Companion companion = OnboardingSetupFragment.Companion;
                // The event name embeds the step; for example, step 2 logs
                // onboard_setup2_btn_grant.
                Analytics.getInstance().logEvent("onboard_setup" + setupFragment.step + "_btn_grant");
                if (!PermissionManager.PermissionChecks.isGranted(setupFragment.getSafeContext())) {
                    MainActivity activity = setupFragment.getMainActivity();
                    // Without an attached MainActivity the request is skipped silently, although
                    // the tap has already been logged.
                    if (activity != null) {
                        PermissionManager.PermissionChecks.requestPermission(activity);
                    }
                }
                return UnitResult.INSTANCE;
            default:
                Object systemService = ((com.moloco.sdk.acm.services.f) this.target).a.getSystemService("power");
                // Casting null succeeds, so if getSystemService yields null, null is returned.
                return (PowerManager) systemService;
        }
    }
}

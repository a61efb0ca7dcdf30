/*
 * Function0 that runs one of three fragment actions chosen by opcode, each returning Unit. Opcode
 * 0 logs an event on a duplicate-photos fragment. Opcode 1 attaches an up-and-down animation to
 * the home fragment's animated view. Any other opcode logs a skip event for the onboarding step
 * and finishes the step. The animation path touches the view only when the binding, the view and a
 * non-destroyed view lifecycle are all present, and it logs failures instead of throwing.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenbevex.superapp.light.R;

public final class FragmentActionSupplier implements Function0 {
    public final int opcode;
    public final BaseFragment fragment;


    public FragmentActionSupplier(BaseFragment fragment, int opcode ) {
        this.opcode = opcode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        int opcode = this.opcode;
        BaseFragment target = this.fragment;
        switch (opcode) {
            case 0:
                ((DuplicatePhotosFragment)target).logDuplicatePhotosEvent();
                return Unit.INSTANCE ;
            case 1: {
                HomeFragment homeFragment = (HomeFragment)target;
                String fallbackMessage = "unknown";
                // The animation is loaded before any checks, so it is created even when the block
                // is skipped.
                Animation loadAnimation = AnimationUtils.loadAnimation(homeFragment.getSafeContext(), R.anim.up_and_down);
                Lifecycle.State lifecycleState = null;
                FragmentHomeBinding binding;
                // Reading the binding can throw; the failure is logged with analytics parameters
                // and the binding is treated as null, so the skip branch runs.
                try {
                    binding = homeFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.log(HomeFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.getInstance();
                    String simpleName = HomeFragment.class.getSimpleName();
                    ParamPair fragmentParam = new ParamPair<>("fragment", simpleName);
                    String message = e.getMessage();
                    // A null exception message becomes "unknown", so the event always carries an
                    // error value.
                    String errorMessage = message == null ? "unknown" : message;
                    ParamPair[] params = new ParamPair[4];
                    params[0] = fragmentParam;
                    params[1] = new ParamPair<>("error", errorMessage);
                    params[2] = new ParamPair<>("error_type", e.getClass().getSimpleName());
                    params[3] = new ParamPair<>("stackTrace", Log.getStackTraceString(e));
                    analytics.logEventWithParams("binding_getter_error", MapUtils.mapOf(params));
                    binding = null;
                }
                View view = homeFragment.getView();
                boolean viewPresent = view != null;
                if (binding != null && viewPresent) {
                    try {
                        // Getting the view lifecycle owner can throw; the null state that results
                        // sends control to the debug-log branch below.
                        lifecycleState = homeFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                        // State stays null and the block is skipped.
                    }
                    // Any state other than DESTROYED counts as usable, INITIALIZED included.
                    if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                        try {
                            // Failures here are logged as binding_block_error rather than
                            // binding_getter_error, which keeps the two failure points apart in
                            // analytics.
                            binding.animatedView.setAnimation(loadAnimation);
                        } catch (Exception e) {
                            ErrorLogger.log(HomeFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            Analytics analytics = Analytics.getInstance();
                            String simpleName = HomeFragment.class.getSimpleName();
                            ParamPair fragmentParam = new ParamPair<>("fragment", simpleName);
                            String message = e.getMessage();
                            String errorMessage = message != null ? message : fallbackMessage;
                            ParamPair[] params = new ParamPair[4];
                            params[0] = fragmentParam;
                            params[1] = new ParamPair<>("error", errorMessage);
                            params[2] = new ParamPair<>("error_type", e.getClass().getSimpleName());
                            params[3] = new ParamPair<>("stackTrace", Log.getStackTraceString(e));
                            analytics.logEventWithParams("binding_block_error", MapUtils.mapOf(params));
                        }
                    } else {
                        DebugLogger.log(HomeFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    }
                } else {
                    // Logs which precondition failed, e.g. binding=true, viewPresent=false when
                    // getView returned null.
                    boolean bindingPresent = binding != null;
                    String simpleName = HomeFragment.class.getSimpleName();
                    WarningLogger.log(StringConcat.build("withBinding skipped (binding=", ", viewPresent=", ") in ",
                            bindingPresent, viewPresent), simpleName, "BaseFragment");
                }
                return Unit.INSTANCE ;
            }
            default:
                OnboardingSetupFragment onboardingFragment = (OnboardingSetupFragment)target;
                OnboardingSetupFragment.Companion companion = OnboardingSetupFragment.Companion;
                // The event name embeds the current step, e.g. step 2 gives
                // onboard_setup2_btn_skip; it is logged before finishStep, so it records the step
                // as it was.
                Analytics.getInstance().logEvent("onboard_setup" + onboardingFragment.setupStep + "_btn_skip");
                onboardingFragment.finishStep(3);
                return Unit.INSTANCE;
        }
    }
}

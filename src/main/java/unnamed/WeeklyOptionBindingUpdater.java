/*
 * Reacts to a selected plan period by restyling the paywall's two option rows, highlighting the
 * weekly row when the period is WEEKLY and the other row otherwise, then rebinds products. Styling
 * runs only when the binding can be read, the view exists and the view lifecycle is not destroyed;
 * a failed binding read or styling step is logged locally and sent to analytics with the fragment
 * name, message, error type and stack trace.
 */
package unnamed;

import android.util.Log;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.R;

public final class WeeklyOptionBindingUpdater implements Function1 {
    public final PayWallFragment fragment;

    public WeeklyOptionBindingUpdater(PayWallFragment payWallFragment) {
        this.fragment = payWallFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        PayWallFragment payWallFragment = this.fragment;
        // Any period other than WEEKLY, including null, counts as the other option.
        final boolean weekly = (PayWallViewModel.PlanPeriod)obj == PayWallViewModel.PlanPeriod.WEEKLY;
        // Used as the error parameter when a styling exception has no message.
        String fallback = "unknown";
        Lifecycle.LifecycleState currentState = null;
        PayWallBinding payWallBinding;
        try {
            payWallBinding = payWallFragment.binding;
        } catch (Exception e) {
            // A failing read is treated as a missing binding, so the else branch below logs the
            // skip instead of styling.
            ErrorLogger.logError(PayWallFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics a = Analytics.getInstance();
            String simpleName = PayWallFragment.class.getSimpleName();
            Pair4[] pairs = new Pair4[4];
            pairs[0] = new Pair4("fragment", simpleName);
            String message = e.getMessage();
            // Analytics always gets a non-null error string.
            if (message == null) {
                message = "unknown";
            }
            pairs[1] = new Pair4("error", message);
            String simpleName2 = e.getClass().getSimpleName();
            pairs[2] = new Pair4("error_type", simpleName2);
            String stackTraceString = Log.getStackTraceString(e);
            pairs[3] = new Pair4("stackTrace", stackTraceString);
            a.logEventWithParams("binding_getter_error", MapsKt.mapOf(pairs));
            payWallBinding = null;
        }
        boolean viewPresent = payWallFragment.getView() != null;
        if (payWallBinding != null && viewPresent) {
            try {
                currentState = payWallFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception e) {
                // state stays null and the update is skipped below
            }
            // Any non-null state other than DESTROYED allows styling.
            if (currentState != null && currentState != Lifecycle.LifecycleState.DESTROYED) {
                try {
                    // The binding is read from the field again rather than the local copy; the two
                    // rows always get opposite backgrounds.
                    payWallFragment.binding.weeklyOption.setBackgroundResource(weekly
                            ? R.drawable.paywall_selected_option
                            : R.drawable.paywall_non_selected_option);
                    payWallFragment.binding.otherOption.setBackgroundResource(weekly
                            ? R.drawable.paywall_non_selected_option
                            : R.drawable.paywall_selected_option);
                    // The three colors are resolved on each call through requireContext.
                    int activeColor = payWallFragment.requireContext().getColor(R.color.color_technical_default);
                    int inactiveColor = payWallFragment.requireContext().getColor(R.color.color_tabbar_content_non_active);
                    int textColor = payWallFragment.requireContext().getColor(R.color.color_text_primary);
                    // The selected row's icon gets the active color and its title the primary text
                    // color; the other row gets the inactive color for both.
                    payWallFragment.binding.weeklyIcon.setColorFilter(weekly ? activeColor : inactiveColor);
                    payWallFragment.binding.otherIcon.setColorFilter(weekly ? inactiveColor : activeColor);
                    payWallFragment.binding.weeklyTitle.setTextColor(weekly ? textColor : inactiveColor);
                    // The negation gives the other title primary text when weekly is false.
                    payWallFragment.binding.otherTitle.setTextColor(!weekly ? textColor : inactiveColor);
                } catch (Exception e) {
                    // A failure partway leaves earlier rows already styled; it is reported as
                    // binding_block_error, apart from the getter's binding_getter_error.
                    ErrorLogger.logError(PayWallFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    Analytics a = Analytics.getInstance();
                    String simpleName = PayWallFragment.class.getSimpleName();
                    Pair4[] pairs = new Pair4[4];
                    pairs[0] = new Pair4("fragment", simpleName);
                    String message = e.getMessage();
                    if (message == null) {
                        message = fallback;
                    }
                    pairs[1] = new Pair4("error", message);
                    String simpleName2 = e.getClass().getSimpleName();
                    pairs[2] = new Pair4("error_type", simpleName2);
                    String stackTraceString = Log.getStackTraceString(e);
                    pairs[3] = new Pair4("stackTrace", stackTraceString);
                    a.logEventWithParams("binding_block_error", MapsKt.mapOf(pairs));
                }
            } else {
                // This path logs at debug level, unlike the missing-binding path below.
                DebugLogger.logDebug(PayWallFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
            }
        } else {
            boolean hasBinding = payWallBinding != null;
            String simpleName = PayWallFragment.class.getSimpleName();
            // Logs whether the binding and the view were present, so each skip shows its cause.
            InfoLogger.log(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", hasBinding, viewPresent), simpleName, "BaseFragment");
        }
        // Runs after every branch, so products are rebound even when styling was skipped or
        // failed.
        payWallFragment.bindProductsToViews();
        return Unit.INSTANCE;
    }
}

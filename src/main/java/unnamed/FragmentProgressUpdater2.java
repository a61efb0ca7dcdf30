package unnamed;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

/**
 * Writes the animated value as a percentage into the start screen's progress text. It only does so
 * while the fragment is added, has a binding and a view, and its view lifecycle is not DESTROYED.
 */
public final class FragmentProgressUpdater2 implements ValueAnimator.AnimatorUpdateListener {
    public final StartScreenFragment fragment;

    public FragmentProgressUpdater2(StartScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        String fallbackMessage = "unknown";
        StartScreenFragment fragment = this.fragment;
        // A detached fragment, or one without a view, drops the update silently with no logging.
        if (fragment.isAdded() && fragment.getView() != null) {
            ViewLifecycle.State state = null;
            StartScreenBinding binding;
            // If the binding getter throws, the error goes to the error log and to analytics as
            // "binding_getter_error". The update then continues as if there were no binding.
            try {
                binding = fragment.binding;
            } catch (Exception e) {
                ErrorReporter.logError(StartScreenFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                AnalyticsTracker tracker = Analytics.getInstance();
                String simpleName = StartScreenFragment.class.getSimpleName();
                KeyValuePair fragmentPair = new KeyValuePair<>("fragment", simpleName);
                String message = e.getMessage();
                // Exceptions without a message are reported as "unknown".
                String errorMessage = message == null ? "unknown" : message;
                KeyValuePair[] pairs = new KeyValuePair[4];
                pairs[0] = fragmentPair;
                pairs[1] = new KeyValuePair<>("error", errorMessage);
                String errorType = e.getClass().getSimpleName();
                pairs[2] = new KeyValuePair<>("error_type", errorType);
                String stackTraceString = Log.getStackTraceString(e);
                pairs[3] = new KeyValuePair<>("stackTrace", stackTraceString);
                tracker.trackEvent("binding_getter_error", MapUtils.mapOf(pairs));
                binding = null;
            }
            View view = fragment.getView();
            boolean defaultBindingPresent = false;
            boolean viewPresent;
            if (view != null) {
                viewPresent = true;
            } else {
                viewPresent = false;
            }
            // Both the binding and the view must be present; otherwise the skip is logged with
            // both flags.
            if (binding != null && viewPresent) {
                try {
                    state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception e) {
                    // the view lifecycle owner may already be gone; treated as no state
                }
                // A null state counts as not ready, the same as DESTROYED. The state is null when
                // the view lifecycle owner lookup threw.
                if (state != null && state != ViewLifecycle.State.DESTROYED) {
                    try {
                        // An animated value of 42 renders as "42%". Failures are reported as
                        // "binding_block_error" and never leave the animation callback.
                        binding.progressText.setText(animator.getAnimatedValue() + "%");
                    } catch (Exception e) {
                        ErrorReporter.logError(StartScreenFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                        AnalyticsTracker tracker = Analytics.getInstance();
                        String simpleName = StartScreenFragment.class.getSimpleName();
                        KeyValuePair fragmentPair = new KeyValuePair<>("fragment", simpleName);
                        String message = e.getMessage();
                        String errorMessage = message != null ? message : fallbackMessage;
                        KeyValuePair[] pairs = new KeyValuePair[4];
                        pairs[0] = fragmentPair;
                        pairs[1] = new KeyValuePair<>("error", errorMessage);
                        String errorType = e.getClass().getSimpleName();
                        pairs[2] = new KeyValuePair<>("error_type", errorType);
                        String stackTraceString = Log.getStackTraceString(e);
                        pairs[3] = new KeyValuePair<>("stackTrace", stackTraceString);
                        tracker.trackEvent("binding_block_error", MapUtils.mapOf(pairs));
                    }
                } else {
                    DebugLogger.log(StartScreenFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                }
            } else {
                // defaultBindingPresent is always false, so this flag equals binding != null.
                boolean bindingPresent = binding != null ? true : defaultBindingPresent;
                String simpleName = StartScreenFragment.class.getSimpleName();
                LogWriter.write(MessageBuilder.concat("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), simpleName,
                        "BaseFragment");
            }
        }
    }
}

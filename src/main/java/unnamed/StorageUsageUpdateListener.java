package unnamed;

import android.animation.ValueAnimator;
import android.util.Log;
import android.widget.TextView;

public final class StorageUsageUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StartScreenFragment fragment;

    public StorageUsageUpdateListener(StartScreenFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on every animation frame, so each step guards against a fragment whose view is gone.
     * Failures are logged and reported, never rethrown.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        String unknownMessage = "unknown";
        StartScreenFragment fragment = this.fragment;
        // Returns silently, with no logging, when the fragment is detached or has no view.
        if (!fragment.isAdded() || fragment.getView() == null) {
            return;
        }
        ComponentLifecycle.State state = null;
        StartScreenBinding binding;
        // If reading binding throws, the error is reported as binding_getter_error and binding
        // becomes null, which leads to the skip branch below.
        try {
            binding = fragment.binding;
        } catch (Exception e) {
            ErrorLogger.log(StartScreenFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics analytics = Analytics.getInstance();
            String simpleName = StartScreenFragment.class.getSimpleName();
            KeyValue fragmentEntry = new KeyValue<>("fragment", simpleName);
            String message = e.getMessage();
            String error = message == null ? "unknown" : message;
            KeyValue[] entries = new KeyValue[4];
            entries[0] = fragmentEntry;
            entries[1] = new KeyValue<>("error", error);
            entries[2] = new KeyValue<>("error_type", e.getClass().getSimpleName());
            entries[3] = new KeyValue<>("stackTrace", Log.getStackTraceString(e));
            analytics.logEvent("binding_getter_error", MapBuilder.of(entries));
            binding = null;
        }
        // The view is read again here so the skip log reports its presence at this point.
        boolean viewPresent = fragment.getView() != null;
        if (binding != null && viewPresent) {
            try {
                // A failure here leaves state null, which takes the same branch as a destroyed
                // lifecycle.
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception e) {
                // the state stays null and the update is skipped below
            }
            if (state != null && state != ComponentLifecycle.State.DESTROYED) {
                try {
                    TextView storageText = binding.storageText;
                    // Formats the animated value with one decimal in the default locale, so 12.345
                    // becomes "12.3 GB". The value must be floating point for %.1f.
                    storageText.setText(String.format("%.1f GB", valueAnimator.getAnimatedValue()));
                } catch (Exception e) {
                    // Errors while updating the text are reported as binding_block_error.
                    ErrorLogger.log(StartScreenFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    Analytics analytics = Analytics.getInstance();
                    String simpleName = StartScreenFragment.class.getSimpleName();
                    KeyValue fragmentEntry = new KeyValue<>("fragment", simpleName);
                    String message = e.getMessage();
                    String error = message != null ? message : unknownMessage;
                    KeyValue[] entries = new KeyValue[4];
                    entries[0] = fragmentEntry;
                    entries[1] = new KeyValue<>("error", error);
                    entries[2] = new KeyValue<>("error_type", e.getClass().getSimpleName());
                    entries[3] = new KeyValue<>("stackTrace", Log.getStackTraceString(e));
                    analytics.logEvent("binding_block_error", MapBuilder.of(entries));
                }
            } else {
                DebugLogger.log(StartScreenFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
            }
        } else {
            String name = StartScreenFragment.class.getSimpleName();
            // Both flags are logged so the message shows which precondition failed.
            LogFormatter.log(MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ", binding != null, viewPresent), name, "BaseFragment");
        }
    }
}

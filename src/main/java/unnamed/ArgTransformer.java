/*
 * Wraps several one-argument callbacks in one class, choosing the behavior by the version number
 * given at construction. Version 0 takes a byte count and shows it on a screenshot screen as
 * freeable space out of the cleanable total. It guards each step against a missing binding, a
 * missing view or a destroyed view lifecycle, and reports failures to analytics instead of
 * throwing. The other versions only cast their argument and hand it to the target.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;

public final class ArgTransformer implements ArgCallback {
    public final int $version;
    public final Object target;

    public ArgTransformer(Object target, int version) {
        this.$version = version;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        Object target = this.target;
        switch (this.$version) {
            case 0: {
                ScreenShotsFragment fragment = (ScreenShotsFragment) target;
                Long size = (Long) value;
                String fallback = "unknown";
                ScreenShotsBinding binding;
                // Reading the binding may throw. The error is then logged and sent as a
                // binding_getter_error event with the fragment name, the message (or "unknown"),
                // the exception class and the stack trace, and the binding is treated as absent.
                try {
                    binding = fragment.binding;
                } catch (Exception e) {
                    FragmentErrorLog.log(ScreenShotsFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker tracker = Analytics.getInstance();
                    String simpleName = ScreenShotsFragment.class.getSimpleName();
                    KeyValuePair fragmentPair = new KeyValuePair<>("fragment", simpleName);
                    String message = e.getMessage();
                    String error = message == null ? "unknown" : message;
                    KeyValuePair[] pairs = new KeyValuePair[4];
                    pairs[0] = fragmentPair;
                    pairs[1] = new KeyValuePair<>("error", error);
                    String errorType = e.getClass().getSimpleName();
                    pairs[2] = new KeyValuePair<>("error_type", errorType);
                    String stackTrace = Log.getStackTraceString(e);
                    pairs[3] = new KeyValuePair<>("stackTrace", stackTrace);
                    tracker.logEventWithParams("binding_getter_error", MapUtils.mapOf(pairs));
                    binding = null;
                }
                View view = fragment.getView();
                boolean viewPresent;
                if (view != null) {
                    viewPresent = true;
                } else {
                    viewPresent = false;
                }
                if (binding != null && viewPresent) {
                    ScreenLifecycle.Stage stage = null;
                    // getViewLifecycleOwner throws when the fragment has no view, so the lookup is
                    // wrapped and a null stage falls through to the skipped branch.
                    try {
                        stage = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                        // no view lifecycle; handled below as destroyed
                    }
                    if (stage != null && stage != ScreenLifecycle.Stage.DESTROYED) {
                        try {
                            TextView sizeText = binding.freeableSizeText;
                            String canBeFreed = fragment.getString(R.string.can_be_freed);
                            // These getClass calls throw NullPointerException on a null size or
                            // total; inside this try, that lands in the binding_block_error report
                            // rather than escaping.
                            size.getClass();
                            String formattedSize = ByteSizeFormatter.format(size);
                            String of = fragment.getString(R.string.of);
                            StorageScanViewModel storageScanViewModel = fragment.viewModel;
                            if (storageScanViewModel == null) {
                                PropertyChecks.failUninitialized("viewModel");
                                throw null;
                            }
                            Object total = storageScanViewModel.cleanableScreenshotsSize.getValue();
                            total.getClass();
                            // The text is assembled as the can-be-freed label, a colon, the
                            // formatted size, the word for "of", and then the formatted cleanable
                            // total.
                            sizeText.setText(canBeFreed + ": " + formattedSize + " " + of + " "
                                    + ByteSizeFormatter.format(((Number) total).longValue()));
                        } catch (Exception e) {
                            // A failure while filling the text is reported like the getter
                            // failure, but under binding_block_error, so the callback still
                            // returns normally.
                            FragmentErrorLog.log(ScreenShotsFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            AnalyticsTracker tracker = Analytics.getInstance();
                            String simpleName = ScreenShotsFragment.class.getSimpleName();
                            KeyValuePair fragmentPair = new KeyValuePair<>("fragment", simpleName);
                            String message = e.getMessage();
                            String error = message != null ? message : fallback;
                            KeyValuePair[] pairs = new KeyValuePair[4];
                            pairs[0] = fragmentPair;
                            pairs[1] = new KeyValuePair<>("error", error);
                            String errorType = e.getClass().getSimpleName();
                            pairs[2] = new KeyValuePair<>("error_type", errorType);
                            String stackTrace = Log.getStackTraceString(e);
                            pairs[3] = new KeyValuePair<>("stackTrace", stackTrace);
                            tracker.logEventWithParams("binding_block_error", MapUtils.mapOf(pairs));
                        }
                    } else {
                        FragmentDebugLog.log(ScreenShotsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    }
                } else {
                    boolean bindingPresent = binding != null;
                    String simpleName = ScreenShotsFragment.class.getSimpleName();
                    // The skip message records which guard failed by including both the
                    // binding-present and view-present flags.
                    TagLogger.log(LogMessages.withFlags("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), simpleName,
                            "BaseFragment");
                }
                return UnitValue.INSTANCE;
            }
            // Casting and calling getClass makes a null or non-Context argument fail here; the
            // Context itself is not used afterwards.
            case 1:
                ((Context) value).getClass();
                return ((com.moloco.sdk.internal.error.crash.j) target).e;
            // Versions 2 and above pass the argument, cast to Long or Throwable, straight to a
            // static helper together with the cast target.
            case 2:
                return yads.o15.b((yads.o15) target, (Long) value);
            default:
                return yads.vo.a((yads.vo) target, (Throwable) value);
        }
    }
}

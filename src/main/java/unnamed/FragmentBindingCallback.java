/*
 * Single-argument callback whose kind selects one of two behaviours. Kind 0 receives a freeable
 * byte count for the junk screen and writes it into the can-be-freed text. Each step is guarded:
 * reading the binding, the presence of the view and the view lifecycle state. Failures are logged
 * and sent to analytics rather than thrown, and kind 0 always returns Unit. Any other kind
 * forwards the target and the unboxed Boolean input to sj1.b.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;

public final class FragmentBindingCallback implements Function1 {
    
    public final int kind;
    
    public final Object target;
    
    public FragmentBindingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    JunkFragment fragment = (JunkFragment) target;
                    Long freeSize = (Long) input;
                    String fallbackMessage = "unknown";
                    Unit unit;
                    // While the clean result is visible the size update is skipped entirely and
                    // Unit is returned.
                    if (fragment.isCleanResultVisible()) {
                        unit = Unit.INSTANCE;
                    } else {
                        Lifecycle.State currentState = null;
                        FragmentJunkBinding binding;
                        // Reading the binding may throw; on failure the error is logged and
                        // reported, and binding becomes null so the check below skips the text
                        // write.
                        try {
                            binding = fragment.binding;
                        } catch (Exception exception) {
                            ReleaseLogger.logException(JunkFragment.class, "withBinding getter failed in ", "BaseFragment", exception);
                            Analytics instance = Analytics.getInstance();
                            String simpleName = JunkFragment.class.getSimpleName();
                            Pair fragmentPair = new Pair<>("fragment", simpleName);
                            String message = exception.getMessage();
                            // A null exception message is reported as "unknown".
                            String errorMessage = message == null ? "unknown" : message;
                            Pair[] pairs = new Pair[4];
                            pairs[0] = fragmentPair;
                            pairs[1] = new Pair<>("error", errorMessage);
                            String errorType = exception.getClass().getSimpleName();
                            pairs[2] = new Pair<>("error_type", errorType);
                            String stackTraceString = Log.getStackTraceString(exception);
                            pairs[3] = new Pair<>("stackTrace", stackTraceString);
                            // The event carries four fields: the fragment class name, the message,
                            // the exception class name and the full stack trace.
                            instance.logEvent("binding_getter_error", MapUtils.mapOf(pairs));
                            binding = null;
                        }
                        View view = fragment.getView();
                        boolean bindingPresent = false;
                        boolean viewPresent;
                        if (view != null) {
                            viewPresent = true;
                        } else {
                            viewPresent = false;
                        }
                        // Both a binding and a created view are required; if either is missing,
                        // the skip is logged with both flags.
                        if (binding != null && viewPresent) {
                            // If the view lifecycle cannot be read, currentState stays null and
                            // the write is skipped as if the view were destroyed.
                            try {
                                currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            } catch (Exception e) {
                            }
                            // The text is written only while the view lifecycle state exists and
                            // is not DESTROYED.
                            if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                                try {
                                    TextView textView = binding.canBeFreedText;
                                    String string = fragment.getString(R.string.can_be_freed);
                                    ByteSizeFormatter.Companion sizeFormatter = ByteSizeFormatter.Companion;
                                    // The result is the label, then ": ", then the formatter's
                                    // rendering of the byte count.
                                    textView.setText(string + ": " + sizeFormatter.format(freeSize.longValue()));
                                } catch (Exception exception) {
                                    // Uses the same four-field report as the getter failure, under
                                    // a separate event name.
                                    ReleaseLogger.logException(JunkFragment.class, "withBinding ERROR in ", "BaseFragment", exception);
                                    Analytics instance = Analytics.getInstance();
                                    String simpleName = JunkFragment.class.getSimpleName();
                                    Pair fragmentPair = new Pair<>("fragment", simpleName);
                                    String message = exception.getMessage();
                                    String errorMessage = message != null ? message : fallbackMessage;
                                    Pair[] pairs = new Pair[4];
                                    pairs[0] = fragmentPair;
                                    pairs[1] = new Pair<>("error", errorMessage);
                                    String errorType = exception.getClass().getSimpleName();
                                    pairs[2] = new Pair<>("error_type", errorType);
                                    String stackTraceString = Log.getStackTraceString(exception);
                                    pairs[3] = new Pair<>("stackTrace", stackTraceString);
                                    instance.logEvent("binding_block_error", MapUtils.mapOf(pairs));
                                }
                            } else {
                                DebugLogger.log(JunkFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            }
                        } else {
                            // bindingPresent is always false here, so hasBinding equals binding !=
                            // null.
                            boolean hasBinding = binding != null ? true : bindingPresent;
                            String simpleName = JunkFragment.class.getSimpleName();
                            LogHelper.logMessage(MessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ",
                                    hasBinding, viewPresent), simpleName, "BaseFragment");
                        }
                        unit = Unit.INSTANCE;
                    }
                    return unit;
                }
            default:
                // Unboxing means a null input throws NullPointerException.
                return yads.sj1.b((yads.yj1) target, ((Boolean) input).booleanValue());
        }
    }
}

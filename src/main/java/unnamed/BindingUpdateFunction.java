/*
 * Wraps a receiver and a kind code into a one-argument function whose invoke picks one of three
 * actions by that code. Kind 0 treats the receiver as a SystemFragment and the value as an Integer
 * count: it writes the count and the localized items word into the binding's extra label and
 * passes whether the count is positive to updateButtons. Kind 1 passes the receiver and the value,
 * cast to an exception, to yads.t61.a. Any other kind passes the receiver and the value, unboxed
 * as a boolean, to yads.w55.a.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;

public final class BindingUpdateFunction implements OneArgFunction {

    /**
     * Chooses the branch in invoke (0, 1 or anything else) and so also fixes which casts are
     * applied to receiver and to the argument.
     */
    public final int kind;

    public final Object receiver;

    public BindingUpdateFunction(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object value) {
        return switch (kind) {
            case 0 -> {
                var fragment = (SystemFragment) receiver;
                Integer count = (Integer) value;
                // Once the clean result is shown, the count is dropped and nothing is updated or
                // logged.
                if (fragment.isCleanResultShown()) {
                    yield VoidResult.INSTANCE;
                }

                ComponentLifecycle.Stage lifecycleState = null;
                AppItemBinding b;
                // Reading the binding may throw; the failure is logged and reported as a
                // binding_getter_error event, and b becomes null so the update falls into the
                // skipped branch below.
                try {
                    b = fragment.binding;
                } catch (Exception e) {
                    ErrorLogger.logError(SystemFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    String message = e.getMessage();
                    Analytics.getInstance().logEvent(
                            "binding_getter_error",
                            MapUtils.mapOf(new KeyValuePair[]{
                                    new KeyValuePair<>("fragment", SystemFragment.class.getSimpleName()),
                                    new KeyValuePair<>("error", message != null ? message : "unknown"),
                                    new KeyValuePair<>("error_type", e.getClass().getSimpleName()),
                                    new KeyValuePair<>("stackTrace", Log.getStackTraceString(e))
                            })
                    );
                    b = null;
                }
                boolean hasView = fragment.getView() != null;
                // The label is touched only when there is both a binding and a view; otherwise a
                // debug line records which of the two was missing.
                if (b != null && hasView) {
                    try {
                        lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                    }

                    // Only a known view lifecycle state other than DESTROYED allows the update; a
                    // state left null by a failed read above is skipped like a destroyed one.
                    if (lifecycleState != null && lifecycleState != ComponentLifecycle.Stage.DESTROYED) {
                        try {
                            AppItemBinding binding = b;
                            TextView label = binding.extraLabel;
                            // Example: count 3 sets the text to "3 " followed by the items string
                            // and calls updateButtons(true); count 0 calls updateButtons(false).
                            label.setText(
                                    count + " " + fragment.resolveString(R.string.items)
                            );

                            fragment.updateButtons(count.intValue() > 0);
                        } catch (Exception e) {
                            ErrorLogger.logError(SystemFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            String message = e.getMessage();
                            Analytics.getInstance().logEvent(
                                    "binding_block_error",
                                    MapUtils.mapOf(new KeyValuePair[]{
                                            new KeyValuePair<>("fragment", SystemFragment.class.getSimpleName()),
                                            new KeyValuePair<>("error", message != null ? message : "unknown"),
                                            new KeyValuePair<>("error_type", e.getClass().getSimpleName()),
                                            new KeyValuePair<>("stackTrace", Log.getStackTraceString(e))
                                    })
                            );
                        }
                    } else {
                        DebugLogger.log(SystemFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    }
                } else {
                    boolean hasBinding = b != null;
                    String simpleName = SystemFragment.class.getSimpleName();
                    LogWriter.debug(
                            MessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ",
                                    hasBinding, hasView),
                            simpleName,
                            "BaseFragment"
                    );
                }
                // Every kind-0 path returns the same void marker, so the caller cannot tell
                // whether the label changed.
                yield VoidResult.INSTANCE;
            }

            case 1 -> yads.t61.a((TwoArgFunction) receiver, (Exception) value);

            default -> yads.w55.a((yads.w55) receiver, ((Boolean) value).booleanValue());
        };
    }

}

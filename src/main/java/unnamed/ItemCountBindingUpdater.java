/*
 * Single-method callback that branches on kind. Kind 0 treats target as an AppsManagerFragment and
 * the argument as an item count. It writes the count into the binding's text when the view is
 * alive, then refreshes the action button and the loading indicator. Any other kind passes target
 * and argument to a static method. Failures reading or writing the binding are logged and sent as
 * analytics events instead of being thrown.
 */
package unnamed;

import android.util.Log;

import com.zenbevex.superapp.light.R;

/**
 * Kind 0 shows the item count in the fragment's binding and refreshes its controls; other kinds delegate.
 */
public final class ItemCountBindingUpdater implements Function1 {
    public final int kind;
    public final Object target;

    public ItemCountBindingUpdater(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p) {
        switch (kind) {
            case 0: {
                AppsManagerFragment self = (AppsManagerFragment) target;
                final Integer count = (Integer) p;
                ScreenBinding binding = null;
                // Reading the binding is guarded. On failure, binding stays null and the text
                // update is skipped, after a log entry and an analytics event carrying the
                // fragment name, the message ("unknown" when null), the exception type and the
                // stack trace.
                try {
                    binding = self.binding;
                } catch (Exception e) {
                    ErrorLogger.logError(AppsManagerFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics.getInstance().logEvent("binding_getter_error", MapUtilsKt.mapOf(new Pair4[]{new Pair4("fragment", AppsManagerFragment.class.getSimpleName()), new Pair4("error", (e.getMessage() != null) ? e.getMessage() : "unknown"), new Pair4("error_type", e.getClass().getSimpleName()), new Pair4("stackTrace", Log.getStackTraceString(e))}));
                }
                boolean viewPresent = (self.getView() != null);
                if (binding != null && viewPresent) {
                    boolean alive = true;
                    // A null or DESTROYED view lifecycle state, or any exception while reading it,
                    // skips the text update.
                    try {
                        final Lifecycle.State state = self.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        if (state == null || state == Lifecycle.State.DESTROYED) {
                            alive = false;
                        }
                    } catch (Exception ignored) {
                        alive = false;
                    }
                    if (alive) {
                        try {
                            // For a count of 3, the text becomes "3 " followed by the localized
                            // items string.
                            binding.textExtra.setText(count + " " + self.getString(R.string.items));
                        } catch (Exception e) {
                            ErrorLogger.logError(AppsManagerFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            Analytics.getInstance().logEvent("binding_block_error", MapUtilsKt.mapOf(new Pair4[]{new Pair4("fragment", AppsManagerFragment.class.getSimpleName()), new Pair4("error", (e.getMessage() != null) ? e.getMessage() : "unknown"), new Pair4("error_type", e.getClass().getSimpleName()), new Pair4("stackTrace", Log.getStackTraceString(e))}));
                        }
                    } else {
                        DebugLogger.logDebug(AppsManagerFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    }
                } else {
                    // Logs why the update was skipped, including both the binding and view flags.
                    LogFormatter.logMessage(MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ", (binding != null), viewPresent), AppsManagerFragment.class.getSimpleName(), "BaseFragment");
                }
                // These calls run whether or not the text was set, and loading visibility is on
                // only for a positive count. The argument must be a non-null Integer.
                self.updateActionButton();
                self.setLoadingVisible2(count.intValue() > 0);
                return Unit.INSTANCE;
            }
            default: {
                return yads.zl2.b((yads.zl2) this.target, (yads.g62) p);
            }
        }
    }

}

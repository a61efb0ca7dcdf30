/*
 * Dispatches one Function1 callback by kind. Kind 0 treats owner as a SystemFragment: it resumes
 * the scan and, when the clean result is shown, calls showFreedSize only if the binding, the view
 * and a non-destroyed view lifecycle are all present. Every other kind forwards owner and the
 * argument to yads.jl2.a. Failures while reading the binding or while drawing are logged through
 * ErrorLogger and sent to Analytics with the fragment name, error text, error type and stack
 * trace, so those steps do not throw out of invoke.
 */
package unnamed;

import android.util.Log;

public final /* synthetic */ class BindingAction implements Function1 {
    /**
     * Set at construction; any value other than 0 takes the default branch.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object owner;

    public /* synthetic */ BindingAction(Object obj, int type) {
        this.kind = type;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            default:
                return yads.jl2.a((yads.jl2) owner, (yads.g62) p0);
            case 0:
                Long duration = (Long) p0;
                SystemFragment sf = (SystemFragment) owner;
                // Runs before the visibility check, so the scan resumes even when no result is
                // shown.
                sf.resumeScan();
                if (sf.isCleanResultShown()) {
                    SystemFragmentBinding binding;
                    try {
                        binding = sf.binding;
                    } catch (Exception e) {
                        ErrorLogger.logError(fragmentClass, "withBinding getter failed in ", bindTag, e);
                        Analytics.getInstance().logEvent("binding_getter_error", MapUtilsKt.mapOf(
                                new Pair<>("fragment", fragmentClass.getSimpleName()),
                                new Pair<>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                                new Pair<>("error_type", e.getClass().getSimpleName()),
                                new Pair<>("stackTrace", Log.getStackTraceString(e))
                        ));
                        // A failed read is treated like a missing binding and falls into the
                        // skip-logging branch below.
                        binding = null;
                    }
                    boolean viewPresent = sf.getView() != null;
                    if (binding != null && viewPresent) {
                        Lifecycle.State currentState;
                        try {
                            currentState = sf.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception e) {
                            // If the lifecycle cannot be read, the state stays null and the update
                            // is skipped as if destroyed.
                            currentState = null;
                        }
                        if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                            try {
                                sf.showFreedSize(binding);
                            } catch (Exception e) {
                                ErrorLogger.logError(fragmentClass, "withBinding ERROR in ", bindTag, e);
                                Analytics.getInstance().logEvent("binding_block_error", MapUtilsKt.mapOf(
                                        new Pair<>("fragment", fragmentClass.getSimpleName()),
                                        new Pair<>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                                        new Pair<>("error_type", e.getClass().getSimpleName()),
                                        new Pair<>("stackTrace", Log.getStackTraceString(e))
                                ));
                            }
                        } else {
                            DebugLogger.logDebug(fragmentClass, "withBinding skipped (lifecycle destroyed) in ", bindTag);
                        }
                    } else {
                        boolean hasBinding = binding != null;
                        String interlude = ", viewPresent=";
                        // Builds the skip message from the fixed pieces and both flags, so the log
                        // shows whether the binding or the view was missing.
                        String message = MessageFormatter2.formatFlags("withBinding skipped (binding=", interlude, ") in ", hasBinding, viewPresent);
                        Class<?> klass = fragmentClass;
                        LogFormatter.log(message, klass.getSimpleName(), bindTag);
                    }
                }
                // Returned on every kind-0 path, whether or not anything was drawn.
                return Unit.INSTANCE;
        }
    }

    private static final String bindTag = "BaseFragment";
    private static final Class<?> fragmentClass = SystemFragment.class;
}

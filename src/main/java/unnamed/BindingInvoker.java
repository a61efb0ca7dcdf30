/*
 * Callback for JunkFragment that takes a Long argument and reports scan progress. If the clean
 * result is visible, it binds the result text through a guarded sequence: read the binding,
 * require a view, then require a view lifecycle that is readable and not DESTROYED. Errors from
 * the binding read or from bindResultText are logged and sent to Analytics as binding_getter_error
 * or binding_block_error rather than thrown.
 */
package unnamed;

import android.util.Log;

public final /* synthetic */ class BindingInvoker implements Function1 {
    public final /* synthetic */ JunkFragment fragment;

    public /* synthetic */ BindingInvoker(JunkFragment jf) {
        this.fragment = jf;
    }

    @Override
    public final Object invoke(Object p0) {
        Long duration = (Long) p0;
        JunkFragment jf = this.fragment;
        // Called on every invocation, before and regardless of the visibility check.
        jf.onScanProgressChanged();
        if (jf.isCleanResultVisible()) {
            JunkFragmentBinding binding;
            try {
                binding = jf.binding;
            } catch (Exception e) {
                ErrorLogger.logError(jFragmentClass, "withBinding getter failed in ", bindTag, e);
                Analytics.getInstance().logEvent("binding_getter_error", MapUtilsKt.mapOf(
                        new Pair<>("fragment", jFragmentClass.getSimpleName()),
                        new Pair<>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                        new Pair<>("error_type", e.getClass().getSimpleName()),
                        new Pair<>("stackTrace", Log.getStackTraceString(e))
                ));
                // Falls through to the skip branch, which records that no binding was available.
                binding = null;
            }
            boolean viewBound = jf.getView() != null;
            if (binding != null && viewBound) {
                Lifecycle.State currentState;
                try {
                    currentState = jf.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception e) {
                    // An unreadable lifecycle is handled the same as a destroyed one, so the text
                    // is not bound.
                    currentState = null;
                }
                if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                    try {
                        jf.bindResultText(binding);
                    } catch (Exception e) {
                        ErrorLogger.logError(jFragmentClass, "withBinding ERROR in ", bindTag, e);
                        Analytics.getInstance().logEvent("binding_block_error", MapUtilsKt.mapOf(
                                new Pair<>("fragment", jFragmentClass.getSimpleName()),
                                new Pair<>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                                new Pair<>("error_type", e.getClass().getSimpleName()),
                                new Pair<>("stackTrace", Log.getStackTraceString(e))
                        ));
                    }
                } else {
                    DebugLogger.logDebug(jFragmentClass, "withBinding skipped (lifecycle destroyed) in ", bindTag);
                }
            } else {
                // Both flags go into the skip message so the log distinguishes a missing binding
                // from a missing view.
                boolean hasBinding = binding != null;
                Class<?> klass = jFragmentClass;
                LogFormatter.log(MessageFormatter2.formatFlags("withBinding skipped (binding=", ", viewPresent=", ") in ",
                        hasBinding, viewBound), klass.getSimpleName(), bindTag);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Tag passed to every log call in this class.
     */
    private static final String bindTag = "BaseFragment";
    private static final Class<?> jFragmentClass = JunkFragment.class;
}

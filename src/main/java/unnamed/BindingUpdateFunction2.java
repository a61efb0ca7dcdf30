/*
 * One-argument callback whose branch is fixed by a variant code. Variant 0 takes a Long byte count
 * and writes the can_be_freed string plus the formatted size into the SystemFragment's path text,
 * but only when no clean result is shown and the binding, view and view lifecycle are all live.
 * Failures in that branch are logged and sent to analytics, not thrown. Other variants pass the
 * target and argument to yads.t61.c and return its result.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;

public final class BindingUpdateFunction2 implements OneArgFunction {
    /**
     * Picks the branch in invoke: 0 for the fragment text update, any other value for the
     * delegating call.
     */
    public final int variant;
    /**
     * A SystemFragment for variant 0, a TwoArgFunction otherwise; a mismatch fails the cast in
     * invoke with ClassCastException.
     */
    public final Object target;

    public BindingUpdateFunction2(Object object, int variant) {
        this.variant = variant;
        this.target = object;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            default: {
                return yads.t61.c((TwoArgFunction)target, (Exception)obj);
            }
            case 0: {
                boolean bindingPresent = false;
                SystemFragment systemFragment = (SystemFragment)target;
                Long l = (Long)obj;
                String fallback = "unknown";
                // Once the clean result is shown, the path text is left as is and the call returns
                // at once.
                if (systemFragment.isCleanResultShown()) {
                    return UnitResult.INSTANCE;
                }
                ViewLifecycle.LifecycleState lifecycleState = null;
                AppItemBinding2 appItemBinding2;
                // Reading the binding is guarded: a failing getter is logged, reported as
                // binding_getter_error, then treated like an absent binding.
                try {
                    appItemBinding2 = systemFragment.binding;
                }
                catch (Exception exception) {
                    ErrorLogger.logError(SystemFragment.class, "withBinding getter failed in ", "BaseFragment", exception);
                    Analytics analytics = Analytics.getInstance();
                    String fragmentName = SystemFragment.class.getSimpleName();
                    Pair4<String, String> fragmentPair = new Pair4<String, String>("fragment", fragmentName);
                    String message = exception.getMessage();
                    // A null exception message is reported as "unknown", so the error entry in the
                    // event map is never null.
                    String errorMessage = message == null ? "unknown" : message;
                    Pair4[] pairs = new Pair4[]{fragmentPair, new Pair4("error", errorMessage), new Pair4("error_type", exception.getClass().getSimpleName()), new Pair4("stackTrace", Log.getStackTraceString((Throwable)exception))};
                    analytics.logEvent("binding_getter_error", MapUtilsKt.mapOf(pairs));
                    appItemBinding2 = null;
                }
                View view = systemFragment.getView();
                boolean viewPresent = view != null;
                if (appItemBinding2 != null && viewPresent) {
                    // A failure to read the lifecycle state is swallowed, and the state stays
                    // null, which routes to the skipped branch below.
                    try {
                        lifecycleState = systemFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    }
                    catch (Exception exception) {
                    }
                    // A null or DESTROYED view lifecycle state means the update is skipped with
                    // only a debug log.
                    if (lifecycleState != null && lifecycleState != ViewLifecycle.LifecycleState.DESTROYED) {
                        try {
                            TextView textView = appItemBinding2.pathText;
                            String label = systemFragment.resolveString(R.string.can_be_freed);
                            l.getClass();
                            // The text becomes the label, a colon and space, then the formatted
                            // byte count.
                            textView.setText(label + ": " + ((ByteSizeFormatter.SizeFormat)null).format(l.longValue()));
                        }
                        catch (Exception exception) {
                            // Any failure while setting the text is reported as
                            // binding_block_error, with the same four fields as the getter error.
                            ErrorLogger.logError(SystemFragment.class, "withBinding ERROR in ", "BaseFragment", exception);
                            Analytics analytics = Analytics.getInstance();
                            String fragmentName = SystemFragment.class.getSimpleName();
                            Pair4<String, String> fragmentPair = new Pair4<String, String>("fragment", fragmentName);
                            String message = exception.getMessage();
                            String errorMessage = message != null ? message : fallback;
                            Pair4[] pairs = new Pair4[]{fragmentPair, new Pair4("error", errorMessage), new Pair4("error_type", exception.getClass().getSimpleName()), new Pair4("stackTrace", Log.getStackTraceString((Throwable)exception))};
                            analytics.logEvent("binding_block_error", MapUtilsKt.mapOf(pairs));
                        }
                    } else {
                        DebugLogger.logDebug(SystemFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    }
                } else {
                    // bindingPresent stays false unless the binding exists, so the log shows which
                    // of binding and view was missing.
                    if (appItemBinding2 != null) {
                        bindingPresent = true;
                    }
                    String fragmentName = SystemFragment.class.getSimpleName();
                    TagLogger.log(MessageFormatter.concat("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), fragmentName, "BaseFragment");
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}

/*
 * One function class whose behaviour is chosen by the kind given at construction. Kind 0 writes a
 * found-items count into a fragment's text view. Kind 1 and every other kind pass the target and
 * the input to static helpers and return their results. Kind 0 returns Unit on every path, exits
 * early when the clean result is shown, and writes only when a binding, a view and a non-destroyed
 * view lifecycle are all present. Each failure or skip is logged, and failures are also reported
 * as analytics events.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;

import yads.bn1;

public final class SwitchFunction implements Function1 {
    /**
     * Kinds 0 and 1 have their own branches and any other value goes to default. The target must
     * fit the cast used by that branch.
     */
    public final int kind;
    public final Object target;

    public SwitchFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                SystemFragment systemFragment = (SystemFragment) obj2;
                Integer num = (Integer) obj;
                if (systemFragment.isCleanResultShown()) {
                    return Unit.INSTANCE;
                }
                Lifecycle.LifecycleState lifecycleState = null;
                AppItemBinding2 appItemBinding2;
                try {
                    appItemBinding2 = systemFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.logException(SystemFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.getInstance();
                    String simpleName = SystemFragment.class.getSimpleName();
                    ValuePair fragmentPair = new ValuePair<>("fragment", simpleName);
                    String message = e.getMessage();
                    String errorMessage = message == null ? "unknown" : message;
                    ValuePair[] pairs = new ValuePair[4];
                    pairs[0] = fragmentPair;
                    pairs[1] = new ValuePair<>("error", errorMessage);
                    pairs[2] = new ValuePair<>("error_type", e.getClass().getSimpleName());
                    pairs[3] = new ValuePair<>("stackTrace", Log.getStackTraceString(e));
                    analytics.logEvent("binding_getter_error", MapUtilsKt.mapOf(pairs));
                    appItemBinding2 = null;
                }
                View view = systemFragment.getView();
                boolean viewPresent = view != null;
                if (appItemBinding2 != null && viewPresent) {
                    try {
                        // A failed lifecycle read leaves the state null, which takes the same skip
                        // path as a destroyed lifecycle.
                        lifecycleState = systemFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignored) {
                    }
                    if (lifecycleState != null && lifecycleState != Lifecycle.LifecycleState.DESTROYED) {
                        try {
                            TextView dateText = appItemBinding2.dateText;
                            String found = systemFragment.resolveString(R.string.found);
                            String items = systemFragment.resolveString(R.string.items);
                            // With num 12 this writes the found string, then ": 12 ", then the
                            // items string.
                            dateText.setText(found + ": " + num + " " + items);
                        } catch (Exception e2) {
                            ErrorLogger.logException(SystemFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                            Analytics analytics2 = Analytics.getInstance();
                            String simpleName4 = SystemFragment.class.getSimpleName();
                            ValuePair fragmentPair2 = new ValuePair<>("fragment", simpleName4);
                            String message2 = e2.getMessage();
                            String errorMessage2 = message2 != null ? message2 : "unknown";
                            ValuePair[] pairs2 = new ValuePair[4];
                            pairs2[0] = fragmentPair2;
                            pairs2[1] = new ValuePair<>("error", errorMessage2);
                            pairs2[2] = new ValuePair<>("error_type", e2.getClass().getSimpleName());
                            pairs2[3] = new ValuePair<>("stackTrace", Log.getStackTraceString(e2));
                            analytics2.logEvent("binding_block_error", MapUtilsKt.mapOf(pairs2));
                        }
                    } else {
                        DebugLogger.d(SystemFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    }
                } else {
                    boolean bindingPresent = appItemBinding2 != null;
                    String simpleName2 = SystemFragment.class.getSimpleName();
                    // Logs whether the binding and the view were present when either one is
                    // missing.
                    LogFormatter.write(MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), simpleName2, "BaseFragment");
                }
                return Unit.INSTANCE;
            }
            case 1:
                // The target is cast to Function2 and the input to Exception, and the static
                // call's result is returned.
                return yads.t61.b((Function2) obj2, (Exception) obj);
            default:
                return yads.w55.a((yads.w55) obj2, (bn1) obj);
        }
    }
}

/*
 * Callback that receives an item count, shows it in the junk fragment's count label, and then
 * calls updateDeleteButton with whether the count is above zero. Before touching the view it
 * checks, in order, that the clean result is not showing, that the binding can be read, that the
 * fragment has a view and that the view lifecycle state is readable and not destroyed. Each failed
 * check is logged. Failures that throw are also sent to analytics with the fragment name, message,
 * exception type and stack trace.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;

public final class ItemCountBinder implements Function1 {
    public final JunkFragment fragment;

    public ItemCountBinder(JunkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        Integer count = (Integer) o;
        JunkFragment self = this.fragment;

        // While the clean result is shown, the call returns early, so neither the label nor the
        // delete button changes.
        if (self.isCleanResultVisible()) {
            return Unit.INSTANCE;
        }

        JunkFragmentBinding binding;
        // Reading the binding may throw. The error is reported and the binding is treated as
        // absent, which leads to the skip branch below.
        try {
            binding = self.binding;
        } catch (Exception e) {
            ErrorLogger.logError(JunkFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics analytics = Analytics.getInstance();
            String fragmentName = JunkFragment.class.getSimpleName();
            Pair2<String, String> fragmentPair = new Pair2<>("fragment", fragmentName);
            String errorMessage = e.getMessage();
            // A missing exception message is sent as "unknown".
            if (errorMessage == null) {
                errorMessage = "unknown";
            }
            Pair2<String, String> errorPair = new Pair2<>("error", errorMessage);
            String errorType = e.getClass().getSimpleName();
            Pair2<String, String> errorTypePair = new Pair2<>("error_type", errorType);
            String stackTrace = Log.getStackTraceString(e);
            Pair2<String, String> stackTracePair = new Pair2<>("stackTrace", stackTrace);
            analytics.track("binding_getter_error", MapUtilsKt.mapOf(
                    fragmentPair, errorPair, errorTypePair, stackTracePair));
            binding = null;
        }

        View view = self.getView();
        boolean viewPresent = view != null;

        if (binding != null && viewPresent) {
            Lifecycle.State lifecycleState = null;
            // Any exception leaves the state null, which takes the skipped branch.
            try {
                lifecycleState = self.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception e2) {
                // ignore
            }
            if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                try {
                    TextView itemCountView = binding.itemCountText;
                    String itemString = self.getString(R.string.items);
                    // For example, a count of 5 shows as 5, then a space, then the items string.
                    itemCountView.setText(count + " " + itemString);
                } catch (Exception e3) {
                    ErrorLogger.logError(JunkFragment.class, "withBinding ERROR in ", "BaseFragment", e3);
                    Analytics analytics2 = Analytics.getInstance();
                    String fragmentName2 = JunkFragment.class.getSimpleName();
                    Pair2<String, String> fp = new Pair2<>("fragment", fragmentName2);
                    String em = e3.getMessage();
                    if (em == null) em = "unknown";
                    Pair2<String, String> ep = new Pair2<>("error", em);
                    String et = e3.getClass().getSimpleName();
                    Pair2<String, String> etp = new Pair2<>("error_type", et);
                    String st = Log.getStackTraceString(e3);
                    Pair2<String, String> stp = new Pair2<>("stackTrace", st);
                    // Errors while setting the text go under "binding_block_error", separate from
                    // errors reading the binding, which go under "binding_getter_error".
                    analytics2.track("binding_block_error", MapUtilsKt.mapOf(fp, ep, etp, stp));
                }
            } else {
                DebugLogger.logDebug(JunkFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
            }
        } else {
            boolean hasBinding = binding != null;
            String fragmentName3 = JunkFragment.class.getSimpleName();
            // Logs both flags, so a case such as a present binding with no view can be told apart
            // from a missing binding.
            String msg = MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ", hasBinding, viewPresent);
            LogFormatter.log(msg, fragmentName3, "BaseFragment");
        }

        // This runs even when the label update was skipped, so the delete button still follows the
        // latest count.
        self.updateDeleteButton(count.intValue() > 0);
        return Unit.INSTANCE;
    }
}

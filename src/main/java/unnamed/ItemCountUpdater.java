/*
 * Writes an item count into BigFilesFragment's counter text view, skipping the write when the
 * binding or view is missing or the view lifecycle is destroyed. Failures while reading the
 * binding or setting the text are logged through ClassErrorLogger and sent as analytics events
 * with the fragment name, message, error type and stack trace; none is rethrown. Skipped updates
 * are only logged. Every path returns e67.a.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;

public final class ItemCountUpdater implements dq2 {
    public final BigFilesFragment fragment;

    public ItemCountUpdater(BigFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer count = (Integer) obj;
        String fallbackMessage = "unknown";
        BigFilesFragment fragment = this.fragment;
        // Once the clean result is shown, the count is not written and nothing is logged.
        if (fragment.isCleanResultShown()) {
            return e67.a;
        }
        to3.b currentState = null;
        ListItemBinding binding;
        try {
            // Reading the binding can throw. The failure is reported, and binding is set to null
            // so the skip branch below handles it.
            binding = fragment.binding;
        } catch (Exception e) {
            ClassErrorLogger.logError(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            AnalyticsHolder analytics = Analytics.getInstance();
            String simpleName = BigFilesFragment.class.getSimpleName();
            zt4 fragmentPair = new zt4<>("fragment", simpleName);
            String message = e.getMessage();
            // A null exception message is reported as "unknown".
            String errorText = message == null ? "unknown" : message;
            zt4[] pairs = new zt4[4];
            pairs[0] = fragmentPair;
            pairs[1] = new zt4<>("error", errorText);
            String errorType = e.getClass().getSimpleName();
            pairs[2] = new zt4<>("error_type", errorType);
            String stackTrace = Log.getStackTraceString(e);
            pairs[3] = new zt4<>("stackTrace", stackTrace);
            analytics.logEvent("binding_getter_error", rz3.l(pairs));
            binding = null;
        }
        View view = fragment.getView();
        boolean bindingMissing = false;
        boolean viewPresent;
        if (view != null) {
            viewPresent = true;
        } else {
            viewPresent = false;
        }
        // The binding and the fragment's view must both exist before the lifecycle is read.
        if (binding != null && viewPresent) {
            try {
                // getViewLifecycleOwner can throw when there is no view. The empty catch leaves
                // the state null, which is then treated like a destroyed lifecycle.
                currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception e) {
            }
            if (currentState != null && currentState != to3.b.DESTROYED) {
                try {
                    TextView counterView = binding.counter;
                    String itemsLabel = fragment.getString(R.string.items);
                    // For a count of 3 and an items string of "items", the text becomes "3 items".
                    counterView.setText(count + " " + itemsLabel);
                } catch (Exception e) {
                    ClassErrorLogger.logError(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    AnalyticsHolder analytics = Analytics.getInstance();
                    String simpleName = BigFilesFragment.class.getSimpleName();
                    zt4 fragmentPair = new zt4<>("fragment", simpleName);
                    String message = e.getMessage();
                    String errorText = message != null ? message : fallbackMessage;
                    zt4[] pairs = new zt4[4];
                    pairs[0] = fragmentPair;
                    pairs[1] = new zt4<>("error", errorText);
                    String errorType = e.getClass().getSimpleName();
                    pairs[2] = new zt4<>("error_type", errorType);
                    String stackTrace = Log.getStackTraceString(e);
                    pairs[3] = new zt4<>("stackTrace", stackTrace);
                    // Errors while setting the text are sent under binding_block_error, while
                    // getter failures use binding_getter_error.
                    analytics.logEvent("binding_block_error", rz3.l(pairs));
                }
            } else {
                // A null state, left by the catch above, also ends here with the same destroyed
                // message.
                ClassMessageLogger.log(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ",
                        "BaseFragment");
            }
        } else {
            // bindingMissing is always false, so this is just whether binding is non-null. For a
            // null binding with a view present, the log gets false and true.
            boolean bindingPresent = binding != null ? true : bindingMissing;
            String simpleName = BigFilesFragment.class.getSimpleName();
            TagLogger.log(FlagMessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ",
                    bindingPresent, viewPresent), simpleName, "BaseFragment");
        }
        return e67.a;
    }
}

/*
 * Writes the found-items count passed to invoke into the big-files screen's text, checking the
 * fragment's binding, view and view lifecycle before touching it. Failures while reading the
 * binding or writing the text are logged and sent as analytics events rather than thrown, and
 * every path returns Unit.INSTANCE.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;

public final class BindingTextUpdater implements Function1 {
    public final BigFilesFragment fragment;

    public BindingTextUpdater(BigFilesFragment bigFilesFragment) {
        this.fragment = bigFilesFragment;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-Integer argument throws ClassCastException here; a null count is printed as
        // "null".
        Integer count = (Integer) o;
        String fallbackMessage = "unknown";
        BigFilesFragment fragment = this.fragment;
        // An unavailable fragment returns at once without logging anything.
        if (fragment.isUnavailable()) {
            return Unit.INSTANCE;
        }
        Lifecycle.State state = null;
        BigFilesBinding binding;
        // Reading the binding can throw; the failure goes to the log and a binding_getter_error
        // event, and the binding is then treated as absent.
        try {
            binding = fragment.binding;
        } catch (Exception e) {
            LogHelper.logError(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics analytics = Analytics.getInstance();
            String simpleName = BigFilesFragment.class.getSimpleName();
            Pair fragmentParam = new Pair<>("fragment", simpleName);
            String message = e.getMessage();
            // A null exception message is reported as "unknown".
            String errorMessage = message == null ? "unknown" : message;
            Pair[] params = new Pair[4];
            params[0] = fragmentParam;
            params[1] = new Pair<>("error", errorMessage);
            String errorType = e.getClass().getSimpleName();
            params[2] = new Pair<>("error_type", errorType);
            String stackTraceString = Log.getStackTraceString(e);
            params[3] = new Pair<>("stackTrace", stackTraceString);
            analytics.logEventWithParams("binding_getter_error", MapUtils.mapOf(params));
            binding = null;
        }
        View view = fragment.getView();
        boolean viewPresent = view != null;
        // Text is written only when both binding and view exist; otherwise the else branch logs
        // which of the two was missing.
        if (binding != null && viewPresent) {
            try {
                // If this lookup throws, state stays null and is skipped below exactly like
                // DESTROYED.
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception e) {
                // An unavailable lifecycle is handled like a destroyed one
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    TextView foundText = binding.foundText;
                    String foundLabel = fragment.getString(R.string.found);
                    String itemsLabel = fragment.getString(R.string.items);
                    // With count 12 the text is the found label, then ": 12 ", then the items
                    // label, both labels read from string resources.
                    foundText.setText(foundLabel + ": " + count + " " + itemsLabel);
                } catch (Exception e) {
                    // Errors while writing the text are reported under binding_block_error, an
                    // event name distinct from the getter failure.
                    LogHelper.logError(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    Analytics analytics = Analytics.getInstance();
                    String simpleName = BigFilesFragment.class.getSimpleName();
                    Pair fragmentParam = new Pair<>("fragment", simpleName);
                    String message = e.getMessage();
                    String errorMessage = message != null ? message : fallbackMessage;
                    Pair[] params = new Pair[4];
                    params[0] = fragmentParam;
                    params[1] = new Pair<>("error", errorMessage);
                    String errorType = e.getClass().getSimpleName();
                    params[2] = new Pair<>("error_type", errorType);
                    String stackTraceString = Log.getStackTraceString(e);
                    params[3] = new Pair<>("stackTrace", stackTraceString);
                    analytics.logEventWithParams("binding_block_error", MapUtils.mapOf(params));
                }
            } else {
                DebugLogHelper.logDebug(BigFilesFragment.class,
                        "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
            }
        } else {
            boolean bindingPresent = binding != null;
            String simpleName = BigFilesFragment.class.getSimpleName();
            // The logged message embeds the binding-present and view-present flags.
            LogUtils.logMessage(StringConcat.joinFlags("withBinding skipped (binding=", ", viewPresent=", ") in ",
                    bindingPresent, viewPresent), simpleName, "BaseFragment");
        }
        return Unit.INSTANCE;
    }
}

/*
 * Implements a Kotlin one-argument function. For kind 0 it takes a freeable byte count and
 * refreshes the duplicate videos fragment's "can be freed" text, and for any other kind it
 * delegates to yads.vu1.a. The kind 0 update runs only when the binding and the fragment view both
 * exist and the view lifecycle state can be read and is not DESTROYED. Each skipped case is
 * logged. Failures while reading the binding or writing the text are logged and reported as
 * analytics events rather than thrown, so kind 0 always returns Unit.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;

public final class BindingCheckAction implements Function1 {
    public final Object fragment;
    public final int kind;

    public BindingCheckAction(Object obj, int i) {
        this.kind = i;
        this.fragment = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.fragment;
        switch (this.kind) {
            case 0:
                DuplicateVideosFragment duplicateVideosFragment = (DuplicateVideosFragment) target;
                Long freeableSize = (Long) obj;
                DuplicateVideosBinding duplicateVideosBinding = null;
                // If the binding getter throws, the error is logged and reported as
                // binding_getter_error with the fragment name, the message ("unknown" when null),
                // the exception type and the stack trace. The binding stays null, so the update
                // below is skipped.
                try {
                    duplicateVideosBinding = duplicateVideosFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.logException(DuplicateVideosFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.getInstance();
                    Pair[] pairs = new Pair[4];
                    String simpleName = DuplicateVideosFragment.class.getSimpleName();
                    pairs[0] = new Pair<>("fragment", simpleName);
                    String message = e.getMessage();
                    pairs[1] = new Pair<>("error", message == null ? "unknown" : message);
                    pairs[2] = new Pair<>("error_type", e.getClass().getSimpleName());
                    pairs[3] = new Pair<>("stackTrace", Log.getStackTraceString(e));
                    analytics.logEventWithParams("binding_getter_error", MapUtilsKt.mapOf(pairs));
                }
                boolean viewPresent = duplicateVideosFragment.getView() != null;
                if (duplicateVideosBinding != null && viewPresent) {
                    Lifecycle.State currentState = null;
                    // getViewLifecycleOwner throws when the fragment has no view. Any exception
                    // here leaves the state null, which is treated like a destroyed lifecycle.
                    try {
                        currentState = duplicateVideosFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception unused) {
                    }
                    if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                        try {
                            TextView textView = duplicateVideosBinding.canBeFreedText;
                            // The text has the form "<can_be_freed>: <freeable> <of> <total>",
                            // with both byte counts passed through ByteSizeFormatter. For example,
                            // a freeable value of 1500 and a total of 10000 yield the can_be_freed
                            // string, ": ", format(1500), " ", the of string, " ", format(10000).
                            StringBuilder sb = new StringBuilder();
                            sb.append(duplicateVideosFragment.getString(R.string.can_be_freed));
                            sb.append(": ");
                            sb.append(ByteSizeFormatter.Companion.format(freeableSize));
                            sb.append(" ");
                            sb.append(duplicateVideosFragment.getString(R.string.of));
                            sb.append(" ");
                            TrashFilesViewModel trashFilesViewModel = duplicateVideosFragment.viewModel;
                            if (trashFilesViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // The view model's total size is read as a Number. If it is null,
                            // longValue throws, and that exception is caught and reported below.
                            Object totalSize = trashFilesViewModel.totalSize.getValue();
                            sb.append(ByteSizeFormatter.Companion.format(((Number) totalSize).longValue()));
                            textView.setText(sb.toString());
                            return Unit.INSTANCE;
                        } catch (Exception e2) {
                            // Any exception while building or setting the text is reported the
                            // same way as a getter failure, but under the event name
                            // binding_block_error.
                            ErrorLogger.logException(DuplicateVideosFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                            Analytics analytics2 = Analytics.getInstance();
                            Pair[] pairs2 = new Pair[4];
                            String simpleName2 = DuplicateVideosFragment.class.getSimpleName();
                            pairs2[0] = new Pair<>("fragment", simpleName2);
                            String message = e2.getMessage();
                            if (message == null) {
                                message = "unknown";
                            }
                            pairs2[1] = new Pair<>("error", message);
                            pairs2[2] = new Pair<>("error_type", e2.getClass().getSimpleName());
                            pairs2[3] = new Pair<>("stackTrace", Log.getStackTraceString(e2));
                            analytics2.logEventWithParams("binding_block_error", MapUtilsKt.mapOf(pairs2));
                            return Unit.INSTANCE;
                        }
                    }
                    // Reached when the lifecycle state could not be read or is DESTROYED.
                    DebugLogger.log(DuplicateVideosFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    return Unit.INSTANCE;
                }
                // Reached when the binding is null or the fragment has no view; both flags are
                // written into the log message.
                boolean bindingPresent = duplicateVideosBinding != null;
                LogFormatter.log(MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), DuplicateVideosFragment.class.getSimpleName(), "BaseFragment");
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 passes the target and the argument straight to
                // yads.vu1.a.
                return yads.vu1.a((yads.vu1) target, (yads.ct) obj);
        }
    }
}

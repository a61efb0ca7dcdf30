/*
 * Adapts a one-argument callback to one of two behaviors chosen by $r8$classId. Id 0 forwards a
 * diagnostic event, together with the stored repository, to AndroidDiagnosticEventRepository.e and
 * returns its result. Any other id treats the argument as an item count for a TrashFragment. It
 * writes the count label only when a binding and a view exist and the view lifecycle is not
 * DESTROYED, and it reports failures to ErrorLogger and the analytics tracker instead of throwing
 * them. It then refreshes the fragment's has-items state only while the view model's scan status
 * is IDLE, and returns Unit.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;

import gatewayprotocol.v1.DiagnosticEventRequestOuterClass;

public final class BindingUpdater implements Function1 {
    /**
     * Picks the branch in invoke: 0 for the diagnostic repository, any other value for the trash
     * fragment.
     */
    public final int $r8$classId;
    /**
     * Its runtime type must match the branch chosen by $r8$classId, because invoke casts it
     * without checking.
     */
    public final Object f$0;

    public BindingUpdater(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                return AndroidDiagnosticEventRepository.e((AndroidDiagnosticEventRepository) this.f$0, (DiagnosticEventRequestOuterClass.DiagnosticEvent) obj);
            default: {
                TrashFragment fragment = (TrashFragment) this.f$0;
                Integer count = (Integer) obj;
                // Reported as the error text when an exception has no message.
                String fallback = "unknown";
                TrashBinding binding;
                // Reading the binding can throw. The failure is logged and binding is set to null,
                // so the method moves on to the skipped branch instead of crashing.
                try {
                    binding = fragment.binding;
                } catch (Exception e) {
                    // Report the failed binding access with fragment name and stack trace
                    ErrorLogger.log(TrashFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker tracker = Analytics.getInstance();
                    String simpleName = TrashFragment.class.getSimpleName();
                    Pair fragmentPair = new Pair<>("fragment", simpleName);
                    String message = e.getMessage();
                    String errorText = message == null ? "unknown" : message;
                    // Four pairs are sent as binding_getter_error: the fragment's simple name, the
                    // message or "unknown", the exception class name, and the full stack trace.
                    Pair[] pairs = new Pair[4];
                    pairs[0] = fragmentPair;
                    pairs[1] = new Pair<>("error", errorText);
                    String errorType = e.getClass().getSimpleName();
                    pairs[2] = new Pair<>("error_type", errorType);
                    String stackTraceString = Log.getStackTraceString(e);
                    pairs[3] = new Pair<>("stackTrace", stackTraceString);
                    tracker.logEvent("binding_getter_error", Maps.mapOf(pairs));
                    binding = null;
                }
                View view = fragment.getView();
                boolean viewPresent = view != null;
                // The label is written only when both a binding and an attached view exist.
                // Otherwise the skip is logged with both flags, for example binding=false and
                // viewPresent=true.
                if (binding != null && viewPresent) {
                    Lifecycle.State state = null;
                    try {
                        // This can throw when the fragment has no view. The exception is ignored,
                        // and the resulting null state sends control to the skipped branch.
                        state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                    }
                    // Any lifecycle state other than DESTROYED allows the label to be written.
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        try {
                            TextView countText = binding.countText;
                            String itemsLabel = fragment.getString(R.string.items);
                            // The text is the count, a space, and the localized items string; a
                            // count of 3 gives "3 " followed by that string.
                            countText.setText(count + " " + itemsLabel);
                        } catch (Exception e) {
                            // Report the failed binding update with fragment name and stack trace
                            ErrorLogger.log(TrashFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            AnalyticsTracker tracker = Analytics.getInstance();
                            String simpleName = TrashFragment.class.getSimpleName();
                            Pair fragmentPair = new Pair<>("fragment", simpleName);
                            String message = e.getMessage();
                            // Uses the same fallback text as the getter failure when the exception
                            // has no message.
                            String errorText = message != null ? message : fallback;
                            Pair[] pairs = new Pair[4];
                            pairs[0] = fragmentPair;
                            pairs[1] = new Pair<>("error", errorText);
                            String errorType = e.getClass().getSimpleName();
                            pairs[2] = new Pair<>("error_type", errorType);
                            String stackTraceString = Log.getStackTraceString(e);
                            pairs[3] = new Pair<>("stackTrace", stackTraceString);
                            // Sends the same four fields as the getter failure, under the event
                            // name binding_block_error.
                            tracker.logEvent("binding_block_error", Maps.mapOf(pairs));
                        }
                    } else {
                        FragmentLogger.logWithClass(TrashFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    }
                } else {
                    boolean hasBinding = binding != null;
                    String simpleName = TrashFragment.class.getSimpleName();
                    TaggedLogger.log(LogMessages.format("withBinding skipped (binding=", ", viewPresent=", ") in ", hasBinding, viewPresent), simpleName,
                            "BaseFragment");
                }
                TrashViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    // A viewModel that was never set ends the call with Kotlin's
                    // uninitialized-property exception, so the has-items refresh below does not
                    // run.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The has-items flag changes only while no scan is active. A count of 0 sets it to
                // false, and any positive count sets it to true.
                if (viewModel.state.status == ScanState.Status.IDLE) {
                    fragment.setHasItems(count.intValue() > 0);
                    // Reapplies the current state so the screen shows the updated has-items flag.
                    fragment.applyState(fragment.getState());
                }
                return Unit.INSTANCE;
            }
        }
    }
}

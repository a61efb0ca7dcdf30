/*
 * Updates the screenshots fragment's selection views from a selected count, or for other types
 * forwards a Long to o15's static helper. For type 0, when back press is not enabled, it first
 * toggles between the selection controls and the no-selection view. It then always rewrites the
 * item count, the selected-of-total line and the action button label. Each of the two view passes
 * separately checks the binding, the view and the lifecycle and reports its own failures to
 * analytics, so one pass can be skipped or fail while the other runs.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;

public final class FragmentSelectionUpdater implements Function1 {
    public final int type;
    public final Object target;

    public FragmentSelectionUpdater(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        int captureType = this.type;
        Object func = this.target;
        switch (captureType) {
            case 0:
                ScreenShotsFragment fragment = (ScreenShotsFragment) func;
                Integer num = (Integer) o;
                // Read once here and used by the lifecycle checks of both passes.
                ViewLifecycle.State destroyed = ViewLifecycle.State.DESTROYED;
                // When backPressEnabled is true, the visibility toggle is skipped entirely, but
                // the text pass below still runs.
                if (!fragment.backPressEnabled) {
                    ScreenShotsBinding binding;
                    // Any exception here is logged and sent as a binding_getter_error event with
                    // the fragment name, the message or unknown, the exception class and the stack
                    // trace. The binding is then treated as absent.
                    try {
                        binding = fragment.binding;
                    } catch (Exception e) {
                        BindingLogger.logError(ScreenShotsFragment.class, "withBinding getter failed in ",
                                "BaseFragment", e);
                        Analytics analytics = Analytics.getInstance();
                        String simpleName = ScreenShotsFragment.class.getSimpleName();
                        KeyValue fragmentEntry = new KeyValue<>("fragment", simpleName);
                        String message = e.getMessage();
                        String errorMessage = message == null ? "unknown" : message;
                        KeyValue[] entries = new KeyValue[4];
                        entries[0] = fragmentEntry;
                        entries[1] = new KeyValue<>("error", errorMessage);
                        String errorType = e.getClass().getSimpleName();
                        entries[2] = new KeyValue<>("error_type", errorType);
                        String stackTraceString = Log.getStackTraceString(e);
                        entries[3] = new KeyValue<>("stackTrace", stackTraceString);
                        analytics.logEvent("binding_getter_error", Maps.mapOf(entries));
                        binding = null;
                    }
                    boolean viewPresent = fragment.getView() != null;
                    // Both a binding and an attached view are required; otherwise this pass is
                    // only logged.
                    if (binding != null && viewPresent) {
                        ViewLifecycle.State state = null;
                        try {
                            state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception e) {
                            // state stays null when the view lifecycle is not available
                        }
                        // Only DESTROYED blocks the update and any other state proceeds. A null
                        // state from a failed lifecycle lookup is logged as if destroyed.
                        if (state != null && state != destroyed) {
                            try {
                                // The count is unboxed inside the try, so a null count throws
                                // NullPointerException and is reported as binding_block_error.
                                int count = num;
                                // A count of 1 or more shows the selection controls and hides the
                                // no-selection view. A count of 0 or less does the reverse.
                                if (count > 0) {
                                    binding.selectionControls.setVisibility(View.VISIBLE);
                                    binding.noSelectionView.setVisibility(View.GONE);
                                } else {
                                    binding.selectionControls.setVisibility(View.GONE);
                                    binding.noSelectionView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                BindingLogger.logError(ScreenShotsFragment.class, "withBinding ERROR in ",
                                        "BaseFragment", e);
                                Analytics analytics = Analytics.getInstance();
                                String simpleName = ScreenShotsFragment.class.getSimpleName();
                                KeyValue fragmentEntry = new KeyValue<>("fragment", simpleName);
                                String message = e.getMessage();
                                String errorMessage = message == null ? "unknown" : message;
                                KeyValue[] entries = new KeyValue[4];
                                entries[0] = fragmentEntry;
                                entries[1] = new KeyValue<>("error", errorMessage);
                                String errorType = e.getClass().getSimpleName();
                                entries[2] = new KeyValue<>("error_type", errorType);
                                String stackTraceString = Log.getStackTraceString(e);
                                entries[3] = new KeyValue<>("stackTrace", stackTraceString);
                                analytics.logEvent("binding_block_error", Maps.mapOf(entries));
                            }
                        } else {
                            BindingTrace.logSkipped(ScreenShotsFragment.class,
                                    "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        }
                    } else {
                        // Logs which of the binding and the view was missing instead of updating.
                        boolean bindingPresent = binding != null;
                        String simpleName = ScreenShotsFragment.class.getSimpleName();
                        DebugLog.log(Strings.concat("withBinding skipped (binding=", ", viewPresent=", ") in ",
                                bindingPresent, viewPresent), simpleName, "BaseFragment");
                    }
                }

                // The binding is read again rather than reused, so this pass has its own getter
                // error handling and runs even when the first pass was skipped.
                ScreenShotsBinding binding;
                try {
                    binding = fragment.binding;
                } catch (Exception e) {
                    BindingLogger.logError(ScreenShotsFragment.class, "withBinding getter failed in ",
                            "BaseFragment", e);
                    Analytics analytics = Analytics.getInstance();
                    String simpleName = ScreenShotsFragment.class.getSimpleName();
                    KeyValue fragmentEntry = new KeyValue<>("fragment", simpleName);
                    String message = e.getMessage();
                    String errorMessage = message == null ? "unknown" : message;
                    KeyValue[] entries = new KeyValue[4];
                    entries[0] = fragmentEntry;
                    entries[1] = new KeyValue<>("error", errorMessage);
                    String errorType = e.getClass().getSimpleName();
                    entries[2] = new KeyValue<>("error_type", errorType);
                    String stackTraceString = Log.getStackTraceString(e);
                    entries[3] = new KeyValue<>("stackTrace", stackTraceString);
                    analytics.logEvent("binding_getter_error", Maps.mapOf(entries));
                    binding = null;
                }
                boolean viewPresent = fragment.getView() != null;
                if (binding != null && viewPresent) {
                    ViewLifecycle.State state = null;
                    try {
                        state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                        // state stays null when the view lifecycle is not available
                    }
                    if (state != null && state != destroyed) {
                        try {
                            // Example: with a count of 3, a total of 10, and the items, selected
                            // and of strings resolving to those words, the texts become "3 items"
                            // and "selected: 3 of 10 items".
                            TextView itemsView = binding.itemsCountText;
                            int items = R.string.items;
                            String itemsLabel = fragment.getString(items);
                            // The item count text is set before the view model is checked, so it
                            // still updates when the later steps fail.
                            itemsView.setText(num + " " + itemsLabel);
                            TextView selectedView = binding.selectedCountText;
                            String selectedLabel = fragment.getString(R.string.selected);
                            String ofLabel = fragment.getString(R.string.of);
                            ScreenShotsViewModel viewModel = fragment.viewModel;
                            // If throwUninitialized returns, throw null raises a
                            // NullPointerException. An Exception from either is caught below and
                            // reported as binding_block_error, leaving the selected text and the
                            // button unchanged.
                            if (viewModel == null) {
                                Preconditions.throwUninitialized("viewModel");
                                throw null;
                            }
                            // The current totalCount value is joined by string concatenation, so a
                            // null value shows as null in the text.
                            Object total = viewModel.totalCount.getValue();
                            String totalLabel = fragment.getString(items);
                            selectedView.setText(selectedLabel + ": " + num + " " + ofLabel + " " + total + " "
                                    + totalLabel);
                            // Any positive count labels the button delete; 0 or less labels it
                            // autoselect_and_clean.
                            binding.actionButton.setText(fragment.getString(num.intValue() > 0 ? R.string.delete
                                    : R.string.autoselect_and_clean));
                        } catch (Exception e) {
                            BindingLogger.logError(ScreenShotsFragment.class, "withBinding ERROR in ",
                                    "BaseFragment", e);
                            Analytics analytics = Analytics.getInstance();
                            String simpleName = ScreenShotsFragment.class.getSimpleName();
                            KeyValue fragmentEntry = new KeyValue<>("fragment", simpleName);
                            String message = e.getMessage();
                            String errorMessage = message == null ? "unknown" : message;
                            KeyValue[] entries = new KeyValue[4];
                            entries[0] = fragmentEntry;
                            entries[1] = new KeyValue<>("error", errorMessage);
                            String errorType = e.getClass().getSimpleName();
                            entries[2] = new KeyValue<>("error_type", errorType);
                            String stackTraceString = Log.getStackTraceString(e);
                            entries[3] = new KeyValue<>("stackTrace", stackTraceString);
                            analytics.logEvent("binding_block_error", Maps.mapOf(entries));
                        }
                    } else {
                        BindingTrace.logSkipped(ScreenShotsFragment.class,
                                "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    }
                } else {
                    boolean bindingPresent = binding != null;
                    String simpleName = ScreenShotsFragment.class.getSimpleName();
                    DebugLog.log(Strings.concat("withBinding skipped (binding=", ", viewPresent=", ") in ",
                            bindingPresent, viewPresent), simpleName, "BaseFragment");
                }
                break;
            default:
                // Any type other than 0 unboxes the argument as a Long, so a non-Long throws
                // ClassCastException and a null throws NullPointerException. It then returns the
                // result of o15.a instead of Unit.
                return yads.o15.a((yads.o15) func, ((Long) o).longValue());
        }

        return Unit.a;
    }
}

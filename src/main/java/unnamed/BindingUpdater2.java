/*
 * Adapts two fragment callbacks to one single-argument function, chosen by kind: kind 0 refreshes
 * the duplicate-videos selection summary from a selected count, and any other kind opens a trash
 * item's file. The kind 0 path reads the fragment binding, checks that a view exists and that the
 * view lifecycle is not destroyed, and only then touches the widgets. A failure in the binding
 * getter or in the widget update is written to the error logger and sent as an analytics event
 * with the fragment name, message, error type and stack trace, and is not rethrown. Both paths
 * return Unit.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;

import java.io.File;

public final class BindingUpdater2 implements Function1 {
    /**
     * Selects the branch in invoke: 0 is the duplicate-videos handler, and every other value is
     * the trash handler.
     */
    public final int kind;
    /**
     * Cast according to kind, so it must be a DuplicateVideosFragment for kind 0 and a
     * TrashFragment otherwise, or invoke throws ClassCastException.
     */
    public final BaseFragment fragment;

    public BindingUpdater2(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                DuplicateVideosFragment duplicateVideosFragment = (DuplicateVideosFragment) this.fragment;
                Integer selectedCount = (Integer) p0;
                DuplicateVideosBinding binding;
                // A failing binding read becomes a null binding, reported as binding_getter_error,
                // so the callback then takes the skip path instead of crashing.
                try {
                    binding = duplicateVideosFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.logError(DuplicateVideosFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.getInstance();
                    String simpleName = DuplicateVideosFragment.class.getSimpleName();
                    Pair fragmentPair = new Pair<>("fragment", simpleName);
                    String message = e.getMessage();
                    // A null exception message is reported as "unknown" so the analytics map holds
                    // no null value.
                    String errorMessage = message == null ? "unknown" : message;
                    Pair[] params = new Pair[4];
                    params[0] = fragmentPair;
                    params[1] = new Pair<>("error", errorMessage);
                    String errorType = e.getClass().getSimpleName();
                    params[2] = new Pair<>("error_type", errorType);
                    String stackTrace = Log.getStackTraceString(e);
                    params[3] = new Pair<>("stackTrace", stackTrace);
                    analytics.logEvent("binding_getter_error", MapUtils.mapOf(params));
                    binding = null;
                }
                View view = duplicateVideosFragment.getView();
                boolean viewPresent = view != null;
                // Both the binding and the view must be present; otherwise the skip is logged with
                // both flags, for example "binding=true, viewPresent=false".
                if (binding != null && viewPresent) {
                    Lifecycle.State state = null;
                    // A failing lifecycle lookup is swallowed and leaves state null, so the update
                    // is skipped as if the lifecycle were destroyed.
                    try {
                        state = duplicateVideosFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignored) {
                    }
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        try {
                            TextView textView = binding.selectedCountText;
                            String string = duplicateVideosFragment.getString(R.string.selected);
                            String string2 = duplicateVideosFragment.getString(R.string.of);
                            TrashFilesViewModel viewModel = duplicateVideosFragment.viewModel;
                            // An uninitialized viewModel throws here, and the catch below reports
                            // it as binding_block_error.
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            Object total = viewModel.itemCount.getValue();
                            String string3 = duplicateVideosFragment.getString(R.string.items);
                            // With the strings "Selected", "of" and "items", a count of 3 and a
                            // total of 10, this gives "Selected: 3 of 10 items"; a null itemCount
                            // prints as "null".
                            textView.setText(string + ": " + selectedCount + " " + string2 + " " + total + " " + string3);
                            // The button reads delete when at least one item is selected, and
                            // autoselect and clean when the count is 0 or less.
                            binding.actionButton.setText(duplicateVideosFragment.getString(selectedCount.intValue() > 0
                                    ? R.string.delete : R.string.autoselect_and_clean));
                        } catch (Exception e) {
                            ErrorLogger.logError(DuplicateVideosFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            Analytics analytics = Analytics.getInstance();
                            String simpleName = DuplicateVideosFragment.class.getSimpleName();
                            Pair fragmentPair = new Pair<>("fragment", simpleName);
                            String message = e.getMessage();
                            String errorMessage = message == null ? "unknown" : message;
                            Pair[] params = new Pair[4];
                            params[0] = fragmentPair;
                            params[1] = new Pair<>("error", errorMessage);
                            String errorType = e.getClass().getSimpleName();
                            params[2] = new Pair<>("error_type", errorType);
                            String stackTrace = Log.getStackTraceString(e);
                            params[3] = new Pair<>("stackTrace", stackTrace);
                            analytics.logEvent("binding_block_error", MapUtils.mapOf(params));
                        }
                    } else {
                        FragmentLogger.logMessage(DuplicateVideosFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    }
                } else {
                    boolean bindingPresent = binding != null;
                    String simpleName = DuplicateVideosFragment.class.getSimpleName();
                    TagLogger.log(StringConcat.concat("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent),
                            simpleName, "BaseFragment");
                }
                return Unit.INSTANCE;
            }
            default: {
                // Only items whose path is a plain string path are opened; other SourcePath kinds
                // do nothing.
                TrashFragment trashFragment = (TrashFragment) this.fragment;
                TrashItem trashItem = (TrashItem) p0;
                // Dereferences the item first, so a null item fails with NullPointerException
                // before any field is read.
                trashItem.getClass();
                SourcePath sourcePath = trashItem.trashPathData;
                if (sourcePath instanceof SourcePath.StringPath) {
                    File file = new File(((SourcePath.StringPath) sourcePath).path);
                    FileUtils.openFile(trashFragment.getSafeContext(), file);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

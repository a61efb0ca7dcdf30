/*
 * Zero-argument action for the memory-analysis screen. If the screen's context has all-files
 * access, it shows the activity's confirm dialog with the view model's current count. Without that
 * access it runs onFinished at once. It always returns Unit.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class MainPermissionAction implements Function0 {
    public final MemoryAnalysisFragment state;
    public final MainActivity activity;
    public final SupplierDispatcher onFinished;

    public MainPermissionAction(MemoryAnalysisFragment memoryAnalysisFragment, MainActivity mainActivity, SupplierDispatcher supplierDispatcher) {
        this.state = memoryAnalysisFragment;
        this.activity = mainActivity;
        this.onFinished = supplierDispatcher;
    }

    @Override
    public final Object invoke() {
        Object instance = StorageUtils.INSTANCE;
        MemoryAnalysisFragment state = this.state;
        boolean hasAllFilesAccess = StorageUtils.hasAllFilesAccess(state.getSafeContext());
        SupplierDispatcher onFinished = this.onFinished;
        if (hasAllFilesAccess) {
            // The fragment and onFinished are each wrapped with variant 1 to serve as the dialog's
            // two callbacks.
            PendingFragmentAction onGranted = new PendingFragmentAction(state, 1);
            PendingCallbackAction onDenied = new PendingCallbackAction(onFinished, 1);
            CacheViewModel cacheViewModel = state.viewModel;
            // A null viewModel aborts the action with an exception before the dialog is shown.
            if (cacheViewModel == null) {
                PropertyChecks.throwUninitializedProperty("viewModel");
                throw null;
            }
            // The count stays a boxed Integer, so a null value is passed to the dialog unchanged.
            Integer num = (Integer) cacheViewModel.count.getValue();
            activity.showConfirmDialog(onGranted, onDenied, num);
        } else {
            onFinished.invoke();
        }
        return Unit.INSTANCE;
    }
}

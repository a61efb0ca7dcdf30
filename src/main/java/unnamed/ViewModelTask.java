/*
 * Runs one of three deferred actions chosen by the mode set at construction. Mode 0 asks a
 * duplicate-videos fragment's view model to refresh its selected count, mode 1 returns
 * ServiceProvider.w for a registry, and any other mode calls updateSelection(false) on a trash
 * fragment.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ViewModelTask implements Function0 {
    public final int mode;
    public final Object target;

    public ViewModelTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                TrashFilesViewModel viewModel = ((DuplicateVideosFragment) target).viewModel;
                if (viewModel == null) {
                    // An uninitialized viewModel makes the Kotlin helper throw its
                    // uninitialized-property exception, so the throw null after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else {
                    viewModel.refreshSelectedCount();
                    return Unit.INSTANCE;
                }
            case 1:
                ServicesRegistry registry = (ServicesRegistry) target;
                return ServiceProvider.w(registry);
            default:
                TrashFragment viewModel2 = (TrashFragment) target;
                viewModel2.updateSelection(false);
                return Unit.INSTANCE;
        }
    }
}

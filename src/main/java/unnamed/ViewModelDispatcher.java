package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

// Runs one of several deferred calls, chosen by type.
public final class ViewModelDispatcher implements bq2 {
    public final int type;
    public final Object target;

    public ViewModelDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                DuplicateVideosFragment duplicateVideosFragment = (DuplicateVideosFragment) target;
                // Each call builds a new holder, so nothing is shared between calls.
                return new FragmentHolder(duplicateVideosFragment);
            case 1:
                return ServiceProvider.Z1((ServicesRegistry) target);
            case 2:
                TrashFragment trashFragment = (TrashFragment) target;
                TrashViewModel trashViewModel = trashFragment.viewModel;
                // With no viewModel, dd3.g is called and a NullPointerException is then thrown, so
                // refresh never runs on null.
                if (trashViewModel == null) {
                    dd3.g("viewModel");
                    throw null;
                }
                trashViewModel.refresh();
                return e67.a;
            // Every type from 3 upward lands here, so target must then be an ll2.
            default:
                return yads.ll2.a((yads.ll2) target);
        }
    }
}

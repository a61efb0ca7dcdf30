package unnamed;

import android.widget.ProgressBar;

import com.zenbevex.superapp.light.presentation.fragments.system.SystemViewModel;

/**
 * Callback dispatched on $version. The expected type of target depends on the branch.
 */
public final class ActionProducer implements Callback {
    public final int $version;
    public final Object target;

    public ActionProducer(Object target, int version) {
        this.$version = version;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        boolean z = true;
        switch (this.$version) {
            case 0:
                FunctionPreparationFragment functionPreparationFragment = (FunctionPreparationFragment) target;
                // The loading flag is cleared first, so it is reset even when no result is sent.
                functionPreparationFragment.loadingStarted = false;
                // The "function_preparation" result goes out at most once. finishRequested is set
                // before sending, and nothing is sent after the result is shown or for a new
                // entry.
                if (!functionPreparationFragment.finishRequested && !functionPreparationFragment.resultShown && !functionPreparationFragment.isNewEntry) {
                    final ScreenLifecycleOwner viewLifecycleOwnerOrNull = functionPreparationFragment.getViewLifecycleOwnerOrNull();
                    // Sends only when the view exists and its lifecycle has reached at least
                    // CREATED.
                    if (viewLifecycleOwnerOrNull != null && functionPreparationFragment.getView() != null && viewLifecycleOwnerOrNull.getLifecycle().getCurrentState().compareTo(ScreenLifecycle.Stage.CREATED) >= 0) {
                        functionPreparationFragment.finishRequested = true;
                        FragmentResults.send(functionPreparationFragment, "function_preparation");
                    }
                }
                return UnitValue.INSTANCE;
            case 2:
                SetupViewModel setupViewModel = ((SetupFragment) target).viewModel;
                if (setupViewModel != null) {
                    BaseViewModel.refresh(setupViewModel);
                    return UnitValue.INSTANCE;
                }
                // A missing viewModel ends in an exception, never a silent no-op.
                PropertyChecks.failUninitialized("viewModel");
                throw null;
            case 3:
                SystemFragment systemFragment = (SystemFragment) target;
                AppItemBinding2 appItemBinding2 = systemFragment.binding;
                // A missing binding, or a progress bar max of zero or less, yields false.
                if (appItemBinding2 != null) {
                    ProgressBar progressBar = appItemBinding2.progressBar;
                    if (progressBar.getMax() > 0) {
                        SystemViewModel systemViewModel = systemFragment.viewModel;
                        if (systemViewModel == null) {
                            PropertyChecks.failUninitialized("viewModel");
                            throw null;
                        }
                        // Both sides are computed in long, so the int max cannot overflow. True
                        // needs progress of at least 99% of max: with max 200, progress 198 gives
                        // 19800, which is not below 19800.
                        if (systemViewModel.scanStatus.progress * 100L < progressBar.getMax() * 99L) {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
        }
        return UnitValue.INSTANCE;
    }
}

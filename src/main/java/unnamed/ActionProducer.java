/*
 * Wraps one of several fragment actions in a no-argument function, picked by the version number
 * given at construction. Version 0 finishes a preparation screen once loading ends. Version 2
 * forwards a back press to the setup view model. Version 3 reports whether a system scan is close
 * enough to done. Any other version does nothing and returns Unit. The target must be of the type
 * the chosen version casts it to, or invoke throws ClassCastException.
 */
package unnamed;

import android.widget.ProgressBar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.zenbevex.superapp.light.presentation.fragments.system.SystemViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ActionProducer implements kotlin.jvm.functions.Function0 {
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
                // The loading flag is cleared first, even when the screen is not finished below.
                functionPreparationFragment.loadingStarted = false;
                if (!functionPreparationFragment.finishRequested && !functionPreparationFragment.resultShown && !functionPreparationFragment.isNewEntry()) {
                    final LifecycleOwner viewLifecycleOwnerOrNull = functionPreparationFragment.getViewLifecycleOwnerOrNull();
                    // The result is delivered only while a view exists and its lifecycle is at
                    // least CREATED, so a call arriving after the view is gone is ignored.
                    // finishRequested is set before delivery, so a later call cannot pass the
                    // first guard again.
                    if (viewLifecycleOwnerOrNull != null && functionPreparationFragment.getView() != null && viewLifecycleOwnerOrNull.getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
                        functionPreparationFragment.finishRequested = true;
                        BaseFragment.deliverResult(functionPreparationFragment, "function_preparation");
                    }
                }
                return Unit.INSTANCE;
            case 2:
                SetupViewModel setupViewModel = ((SetupFragment) target).viewModel;
                if (setupViewModel != null) {
                    BaseViewModel.handleBackPress(setupViewModel);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 3:
                SystemFragment systemFragment = (SystemFragment) target;
                AppItemBinding appItemBinding2 = systemFragment.getBinding();
                if (appItemBinding2 != null) {
                    ProgressBar progressBar = appItemBinding2.getCleanStatusProgressBar();
                    if (progressBar.getMax() > 0) {
                        SystemViewModel systemViewModel = systemFragment.viewModel;
                        if (systemViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // Both products are computed as long, so large values do not overflow int.
                        // The answer is true once elapsed time reaches 99% of the bar maximum: max
                        // 1000 gives true at 990 ms (99000 vs 99000) and false at 989.
                        if (systemViewModel.getScanState().getElapsedMs() * 100L < progressBar.getMax() * 99L) {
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
        return Unit.INSTANCE;
    }
}

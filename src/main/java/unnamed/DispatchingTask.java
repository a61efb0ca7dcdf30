/*
 * A Function0 whose variant 1 reports a JunkFragment's mode as the string "clean" or "scan". All
 * other variants return Unit.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.junk.JunkViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchingTask implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Object target;

    public DispatchingTask(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 1:
                JunkViewModel junkViewModel = ((JunkFragment) target).viewModel;
                if (junkViewModel != null) {
                    // Returns "clean" when the selected-size state uses the R.raw.trash animation,
                    // and "scan" for any other animation resource.
                    return junkViewModel.getSelectedSizeState().getAnimationRes() == R.raw.trash ? "clean" : "scan";
                }
                // An unset viewModel makes this Kotlin call throw, so the throw null after it is
                // never reached.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
        }
        return kotlin.Unit.INSTANCE;
    }
}

package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.junk.JunkViewModel;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

/**
 * One task class shared by several targets. The variant picks the branch, and the target must have
 * the type that branch casts to.
 */
public final class DispatchingTask implements NoArgFunction {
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
            case 0:
                return HandleInvocationsFromAdViewer.S((AdObject) target);
            case 1:
                JunkViewModel junkViewModel = ((JunkFragment) target).viewModel;
                if (junkViewModel != null) {
                    // Reports "clean" while the trash animation is set, otherwise "scan".
                    return junkViewModel.itemsLock.animationRes == R.raw.trash ? "clean" : "scan";
                }
                // An unset viewModel throws rather than yielding null.
                Intrinsics.throwUninitialized("viewModel");
                throw null;
            case 2:
                return yads.bx2.Z1((yads.bx2) target);
            case 3:
                return yads.dm2.i((yads.dm2) target);
            default:
                return yads.kl2.h((yads.kl2) target);
        }
    }
}

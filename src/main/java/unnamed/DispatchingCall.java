package unnamed;

/**
 * The variant picks the branch, and the target must have the type that branch casts to.
 */
public final class DispatchingCall implements NoArgFunction {
    public final int variant;
    public final Object target;

    public DispatchingCall(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                TrashFilesViewModel trashFilesViewModel = ((DuplicateVideosFragment) target).viewModel;
                if (trashFilesViewModel != null) {
                    // An unset viewModel throws instead of skipping the refresh.
                    trashFilesViewModel.refreshSelectedCount();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitialized("viewModel");
                throw null;
            case 1:
                return yads.im.a((yads.im) target);
            default:
                return yads.ll2.c((yads.ll2) target);
        }
    }
}

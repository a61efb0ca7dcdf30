/*
 * A Function0 that chooses its behaviour by variant. Variant 0 refreshes the selection on a
 * DuplicateVideosFragment's view model, and every other variant does nothing. All paths return
 * Unit.
 */
package unnamed;

public final class DispatchingCall implements kotlin.jvm.functions.Function0 {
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
                DuplicateVideosViewModel trashFilesViewModel = ((DuplicateVideosFragment) target).viewModel;
                if (trashFilesViewModel != null) {
                    trashFilesViewModel.refreshSelection();
                    return kotlin.Unit.INSTANCE;
                }
                // An unset viewModel makes this Kotlin call throw, so the throw null after it is
                // never reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
        }
        return kotlin.Unit.INSTANCE;
    }
}

package unnamed;

// Runs one of several deferred calls, chosen by type.
public final class ViewModelDispatcher implements kotlin.jvm.functions.Function0 {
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
            // Case 0 built a FragmentHolder, which exists nowhere; case 1 and the cases from 3
            // called unity3d's and yads' obfuscated internals.
            default:
                TrashFragment trashFragment = (TrashFragment) target;
                TrashViewModel trashViewModel = trashFragment.getViewModel();
                // With no viewModel, dd3.g is called and a NullPointerException is then thrown, so
                // refresh never runs on null.
                if (trashViewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                trashViewModel.refresh();
                return kotlin.Unit.INSTANCE;
        }
    }
}

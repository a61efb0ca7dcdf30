/*
 * Puts five different no-argument actions behind one Function0, choosing the action by the kind
 * code given at construction. Each case casts the stored target to the type that case needs, so a
 * target that does not match its kind fails with ClassCastException when invoked. Kinds 0 and 1
 * act on fragment view models. Kind 2 and kind 3 each pass the target to a static helper and
 * return its result, as does any other kind.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesViewModel;

public final class DispatchingFunction02 implements Function0 {

    public final int kind;
    public final Object target;

    public DispatchingFunction02(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                AppsManagerFragment appsManagerFragment = (AppsManagerFragment) target;
                BaseViewModel baseViewModel = appsManagerFragment.viewModel;
                // A null view model makes the Kotlin intrinsic throw. The throw null after it is
                // never reached and only ends the branch for the compiler.
                if (baseViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                NavigateToSettingsScreen sideEffect = new NavigateToSettingsScreen();
                NavigationCommand navigationEvent = new NavigationCommand(sideEffect, true);
                // Posts a command to navigate to the settings screen through the view model's
                // navigation events.
                baseViewModel.navigationEvents.postValue(navigationEvent);
                return Unit.INSTANCE;

            case 1:
                BigFilesFragment bigFilesFragment = (BigFilesFragment) target;
                BigFilesViewModel vm = bigFilesFragment.viewModel;
                if (vm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The lock is released before onProgressAdDone, so that callback runs with the
                // view model already unlocked.
                vm.lock.unlock();
                bigFilesFragment.onProgressAdDone();
                return Unit.INSTANCE;

            case 2:
                return yads.bx2.J1((yads.bx2) target);

            case 3:
                return yads.po0.H((yads.po0) target);

            // Any kind outside 0 to 3 lands here.
            default:
                return yads.zl2.j((yads.zl2) target);
        }
    }
}

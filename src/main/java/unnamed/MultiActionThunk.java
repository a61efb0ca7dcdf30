/*
 * Runs one of two fragment actions chosen by kind: kind 1 asks for all-files access from the setup
 * screen when storage access is missing, and kind 2 resets the system screen's scan state and
 * shows the clean result. Any other kind, including 0, does nothing and returns Unit.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.zenbevex.superapp.light.presentation.fragments.system.SystemViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PermissionManager.PermissionChecks;

public final class MultiActionThunk implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target then kind.
     */
    public MultiActionThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1 -> {
                SetupFragment setupFragment = (SetupFragment)obj;
                // Does nothing unless the fragment is added and still has an activity, so the
                // context lookups below run only while attached.
                if (setupFragment.getActivity() != null && setupFragment.isAdded()) {
                    // The request is made only when access is missing and the main activity is
                    // available.
                    if (!PermissionChecks.INSTANCE.hasStorageAccess(setupFragment.getSafeContext())) {
                        MainActivity ctx = setupFragment.getMainActivity();
                        if (ctx != null) {
                            PermissionChecks.INSTANCE.requestAllFilesAccess(ctx);
                        }
                    }
                    return Unit.INSTANCE;
                } else {
                    return Unit.INSTANCE;
                }
            }
            case 2 -> {
                SystemFragment systemFragment = (SystemFragment)obj;
                SystemViewModel systemViewModel = systemFragment.viewModel;
                // An unset viewModel reports an uninitialized-property error instead of going on.
                if (systemViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The reset comes before showCleanResult, so the result is shown with the scan
                // state already cleared.
                systemViewModel.getScanState().reset();

                systemFragment.showCleanResult();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}

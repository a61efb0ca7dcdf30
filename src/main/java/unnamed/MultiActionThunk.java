package unnamed;

import android.content.Context;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.zenbevex.superapp.light.presentation.fragments.system.SystemViewModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.UnityAdsModule;

/**
 * Several unrelated actions share one callback. kind picks the branch, and target must have the
 * type that branch casts to.
 */
public final class MultiActionThunk implements Callback {
    public final int kind;
    public final Object target;

    public MultiActionThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0 -> {
                UnityAdsModule unityAdsModule = (UnityAdsModule)obj;
                return ServiceProvider.v2(unityAdsModule);
            }
            case 1 -> {
                SetupFragment setupFragment = (SetupFragment)obj;
                // Does nothing unless the fragment has an activity and is added.
                if (setupFragment.getActivity() != null && setupFragment.isAdded()) {
                    // All-files access is requested only when it is missing and a main activity is
                    // available. Otherwise the call just returns.
                    if (!PermissionChecks.INSTANCE.hasStorageAccess(setupFragment.getAppContext())) {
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
                // An uninitialized viewModel throws instead of continuing.
                if (systemViewModel == null) {
                    Intrinsics.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // Scan status is cleared before the result screen is shown.
                systemViewModel.scanStatus.clear();

                systemFragment.showResultScreen();
                return Unit.INSTANCE;
            }
            case 3 -> {
                yads.bx2 target = (yads.bx2)obj;
                return yads.bx2.B0(target);
            }
            // Any kind above 3 lands here and needs a Context target.
            default -> {
                Context app = (Context)obj;
                return yads.rd0.c(app);
            }
        }
    }
}

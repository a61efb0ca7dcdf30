/*
 * Supplier selected by an action code. Codes 0, 2 and 3 and the default branch return the results
 * of static helpers. Code 1 falls out of the switch into a check on the system screen's view
 * model, and a null view model there calls dd3.g and throws.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.system.SystemViewModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceSupplier2 implements bq2 {
    public final int action;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.action) {
            default: {
                return yads.rd0.o((yads.rd0)this.target);
            }
            case 0: {
                return ServiceProvider.C2((ServicesRegistry)this.target);
            }
            case 2: {
                return yads.bx2.k1((yads.bx2)this.target);
            }
            case 3: {
                return yads.mb1.c((yads.mb1)this.target);
            }
            case 1: 
        }
        SystemFragment systemFragment = (SystemFragment)this.target;
        SystemViewModel systemViewModel = systemFragment.viewModel;
        if (systemViewModel == null) {
            dd3.g("viewModel");
            throw null;
        }
        // When the main button uses the trash animation, the answer is dd3.c applied to
        // scanAllowedData's value and Boolean.TRUE. Otherwise a true dd3.c result for readyData
        // returns true. Failing that, the result is the negation of hasStoragePermission(), so it
        // is false when permission is granted.
        if (systemViewModel.mainButtonState.animationRes == R.raw.trash) {
            return dd3.c(systemViewModel.scanAllowedData.d(), Boolean.TRUE);
        }
        if (dd3.c(systemViewModel.readyData.d(), Boolean.TRUE)) {
            return true;
        }
        SystemViewModel systemViewModel2 = systemFragment.viewModel;
        if (systemViewModel2 == null) {
            dd3.g("viewModel");
            throw null;
        }
        return systemViewModel2.hasStoragePermission() ^ true;
    }

    public ServiceSupplier2(Object object, int n) {
        this.target = object;
        this.action = n;
    }
}

/*
 * Runs a no-argument action chosen by kind: kind 0 opens the trash-bin check dialog on
 * MainActivity and then invokes the OnboardingSupplier, while any other kind returns what
 * ServiceProvider.i1 builds from the UnityAdsModule and ServicesRegistry.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

public final class DialogAction implements bq2 {
    public final int kind;
    public final Object target;
    public final Object callback;

    public DialogAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.callback = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.callback;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj2;
                OnboardingSupplier onboardingSupplier = (OnboardingSupplier) obj;
                int i2 = MainActivity.stableFlags;
                // The click is logged first, then the dialog is shown, and only then does the
                // supplier run.
                Analytics.getInstance().logEvent("check_trash_dialog_btn_check");
                mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.trashBinCheckTrashDialog, 50L, false);
                onboardingSupplier.invoke();
                return e67.a;
            default:
                // Here target must be the UnityAdsModule and callback the ServicesRegistry.
                return ServiceProvider.i1((UnityAdsModule) obj2, (ServicesRegistry) obj);
        }
    }
}

package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

public final class OnboardDialogAction implements bq2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public OnboardDialogAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        // kind 0 needs a MainActivity first and an OnboardDialogCallback second. Other kinds need
        // a UnityAdsModule and a ServicesRegistry.
        switch (i) {
            case 0:
                int i2 = MainActivity.stableFlags;
                ((MainActivity) obj2).showDialog(150L, R.id.mainActivityContent, R.id.notFinishedOnboardDialog, 50L, false);
                ((OnboardDialogCallback) obj).invoke();
                return e67.a;
            default:
                return ServiceProvider.Z((UnityAdsModule) obj2, (ServicesRegistry) obj);
        }
    }
}

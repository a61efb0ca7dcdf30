package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

/**
 * Two unrelated actions share one callback. kind 0 dismisses the unfinished onboarding dialog; any
 * other kind builds a service through the Unity Ads provider.
 */
public final class ServiceInitThunk implements Callback {
    public final int kind;
    public final Object second;
    public final Object first;

    public ServiceInitThunk(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0 -> {
                MainActivity mainActivity = (MainActivity)first;
                SwitchingSupplier2 switchingSupplier = (SwitchingSupplier2)second;
                int marker = MainActivity.INIT_MARKER;
                // The dialog removal is started before the supplier runs.
                mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.notFinishedOnboardDialog, 50L, false);
                switchingSupplier.invoke();
                return Unit.INSTANCE;
            }
            default -> {
                UnityAdsModule unityAdsModule = (UnityAdsModule)first;
                ServicesRegistry servicesRegistry = (ServicesRegistry)second;
                // The module (first) and registry (second) are passed in constructor order. first
                // and second must have these types.
                return ServiceProvider.z0(unityAdsModule, servicesRegistry);
            }
        }
    }
}

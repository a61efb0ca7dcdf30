/*
 * Supplier chosen by kind: kind 0 starts the scheduler feature from a weakly held home fragment,
 * kind 1 builds a screenshots controller for a fragment, and any other kind asks the Unity
 * ServiceProvider using a services registry. The type the argument must have depends on the kind.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;

public final class ServiceFactory7 implements Function0 {
    public final int kind;
    public final Object argument;

    public ServiceFactory7(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The weak reference lets the fragment be collected; if it is gone, nothing starts
                // and Unit is still returned.
                HomeFragment homeFragment = (HomeFragment) ((WeakReference) this.argument).get();
                if (homeFragment != null) {
                    new FunctionStarter(FeatureType.SCHEDULER, homeFragment.getMainActivity(), "scheduler", false).startFunction();
                }
                return Unit.INSTANCE;
            case 1:
                return new ScreenShotsController((ScreenShotsFragment) this.argument);
            default:
                return ServiceProvider.F2((ServicesRegistry) this.argument);
        }
    }
}

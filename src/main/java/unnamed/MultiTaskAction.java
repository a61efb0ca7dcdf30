package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class MultiTaskAction implements bq2 {
    public final int kind;
    public final Object target;

    public MultiTaskAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // Kinds other than 1 forward to the target, which must match the type that kind casts to.
        switch (i) {
            case 0:
                return ServiceProvider.v3((ServicesRegistry) obj);
            case 1:
                SetupFragment setupFragment = (SetupFragment) obj;
                // Nothing happens unless the fragment is added and has an activity.
                if (setupFragment.getActivity() != null && setupFragment.isAdded()) {
                    // Permission is requested only when it is missing and a MainActivity exists.
                    // Every path returns e67.a.
                    if (!PermissionManager.INSTANCE.hasNotificationPermission(setupFragment.w())) {
                        MainActivity mainActivity = setupFragment.getMainActivity();
                        if (mainActivity != null) {
                            PermissionManager.INSTANCE.requestNotificationPermission(mainActivity);
                        }
                    }
                    return e67.a;
                }
                return e67.a;
            case 2:
                return yads.bx2.z0((yads.bx2) obj);
            default:
                return yads.rd0.k((yads.rd0) obj);
        }
    }
}

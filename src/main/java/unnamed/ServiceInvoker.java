package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceInvoker implements bq2 {
    public final int selector;
    public final Object target;

    public ServiceInvoker(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        Object target = this.target;
        // Selectors 1 and 0 have fixed target types. Any other value casts target to the last
        // type.
        switch (selector) {
            case 1:
                return ServiceProvider.A0((ServicesRegistry) target);
            case 0:
                MainActivity activity = (MainActivity) target;
                int i = MainActivity.dialogState;
                // Closes the app details dialog, then returns the unit value.
                activity.showDialog(150L, com.zenbevex.superapp.light.R.id.mainActivityContent, com.zenbevex.superapp.light.R.id.appDetailsDialog, 50L, false);
                return e67.a;
            default:
                return yads.bx2.U1((yads.bx2) target);
        }
    }
}

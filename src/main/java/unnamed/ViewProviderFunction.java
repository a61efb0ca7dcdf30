package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

// Provides one of several values, selected by kind, from the captured target.
public final class ViewProviderFunction implements Function0 {
    public final int kind;
    public final Object target;

    public ViewProviderFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // Each call builds a fresh value, and nothing is cached between calls. Every kind above 2
        // takes the default.
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                // The navigator is bound to containerView of the given activity.
                return new FragmentNavigator(mainActivity, R.id.containerView);
            case 1:
                return ServiceProvider.q1((ServicesRegistry) obj);
            case 2:
                return yads.bx2.k2((yads.bx2) obj);
            default:
                return yads.kl2.g((yads.kl2) obj);
        }
    }
}

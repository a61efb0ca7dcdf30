package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

// Provides one of several values, selected by kind, from the captured target.
public final class ViewProviderFunction implements kotlin.jvm.functions.Function0 {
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
        // Each call builds a fresh value, and nothing is cached between calls.
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                // The navigator is bound to containerView of the given activity.
                return new FragmentNavigator(mainActivity, R.id.containerView);
        }
        return kotlin.Unit.INSTANCE;
    }
}

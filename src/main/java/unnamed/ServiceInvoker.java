/*
 * No-argument action that, for selector 0, shows the app details dialog on a MainActivity; every
 * other selector does nothing. Both paths return Unit.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class ServiceInvoker implements kotlin.jvm.functions.Function0 {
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
        // Selector 0 needs a MainActivity target.
        switch (selector) {
            case 0:
                MainActivity activity = (MainActivity) target;
                // Passes the same 150 and 50 timing values and false flag as the other showDialog
                // calls in these actions.
                activity.showDialog(150L, com.zenbevex.superapp.light.R.id.mainActivityContent, com.zenbevex.superapp.light.R.id.appDetailsDialog, 50L, false);
                return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Turns a kind and two objects into a no-argument callback; for kind 0 it treats the first as the
 * main activity, calls showDialog with fixed arguments and the not-finished-onboarding dialog id,
 * then invokes the second as a callback. Other kinds return Unit without acting.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

/**
 * kind 0 dismisses the unfinished onboarding dialog.
 */
public final class ServiceInitThunk implements kotlin.jvm.functions.Function0 {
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
                kotlin.jvm.functions.Function0 switchingSupplier = (kotlin.jvm.functions.Function0)second;
                // showDialog is called before the supplier runs, so the supplier sees the dialog
                // already requested.
                mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.notFinishedOnboardDialog, 50L, false);
                switchingSupplier.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

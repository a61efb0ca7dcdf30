/*
 * Shows the not-finished-onboarding dialog on MainActivity and then runs a follow-up callback when
 * kind is 0; other kinds return Unit without doing anything.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class OnboardDialogAction implements kotlin.jvm.functions.Function0 {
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
        // kind 0 needs a MainActivity first and the follow-up callback second.
        switch (i) {
            case 0:
                ((MainActivity) obj2).showDialog(150L, R.id.mainActivityContent, R.id.notFinishedOnboardDialog, 50L, false);
                ((kotlin.jvm.functions.Function0) obj).invoke();
                return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}

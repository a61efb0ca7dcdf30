/*
 * Runs one of two UI actions chosen by kind. Kind 0 takes MainActivity's pending action, clears
 * that field, shows the disable-widget dialog and then runs the taken action. Kind 1 appends the
 * digit 5 to a PasswordScreenView. Any other kind throws IllegalArgumentException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;

public final class MultiActionSupplier implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public MultiActionSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                Function0<Unit> pendingAction = mainActivity.pendingAction;
                // With no pending action nothing happens at all, and the dialog is not shown
                // either.
                if (pendingAction == null) {
                    return Unit.INSTANCE;
                }
                // The field is cleared before the action runs. If the action reaches this path
                // again, it finds null and returns early instead of running a second time.
                mainActivity.pendingAction = null;
                mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.disableWidgetDialog, 50L, false);
                pendingAction.invoke();
                return Unit.INSTANCE;
            case 1:
                PasswordScreenView passwordScreenView = (PasswordScreenView) this.target;
                int i = PasswordScreenView.DEFAULT_VALUE;
                passwordScreenView.appendDigit(5);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}

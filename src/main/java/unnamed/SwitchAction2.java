/*
 * Zero-argument action whose kind, fixed at construction, picks one of three jobs. It can close
 * MainActivity's permission dialog as a cancel, move a PendingRewarded state from PENDING to
 * DISPLAYED, or append digit 7 on a PasswordScreenView. The target must match the type the chosen
 * branch casts to.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;

import java.util.concurrent.atomic.AtomicReference;

public final class SwitchAction2 implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public SwitchAction2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                activity.showDialog(150L, R.id.mainActivityContent, R.id.realtimePermissionManagerDialog, 50L, false);
                PermissionDialogConfig dialog = activity.permissionDialog;
                // With no dialog config, the event reads "perm_dialog_null_btn_cancel".
                Analytics.getInstance().logEvent("perm_dialog_" + (dialog != null ? dialog.name : null) + "_btn_cancel");
                PermissionDialogConfig currentDialog = activity.permissionDialog;
                if (currentDialog != null) {
                    // The dialog's own cancel callback runs before the activity is told the dialog
                    // closed.
                    currentDialog.onCancel.invoke();
                }
                activity.onPermissionDialogClosed();
                return Unit.INSTANCE;
            }
            case 1: {
                AtomicReference state = ((PendingRewarded) this.target).state;
                PendingRewarded.State expected;
                // move from PENDING to DISPLAYED, retrying only while the state is still PENDING
                do {
                    expected = PendingRewarded.State.PENDING;
                } while (!state.compareAndSet(expected, PendingRewarded.State.DISPLAYED) && state.get() == expected);
                return Unit.INSTANCE;
            }
            case 2:
                ((PasswordScreenView) this.target).appendDigit(7);
                return Unit.INSTANCE;
            default:
                // Kinds other than 0, 1 and 2 throw.
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}

package unnamed;

import com.zenbevex.superapp.light.R$id;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.concurrent.atomic.AtomicReference;

public final class SwitchAction2 implements Callback {
    public final int kind;
    public final Object target;

    public SwitchAction2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Each kind expects its own target type; a mismatched target throws ClassCastException.
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                activity.showDialog(150L, R$id.mainActivityContent, R$id.realtimePermissionManagerDialog, 50L, false);
                PermissionDialogConfig dialog = activity.permissionDialog;
                // With no dialog set, the event name contains "null", e.g.
                // "perm_dialog_null_btn_cancel".
                Analytics.getInstance().logEvent("perm_dialog_" + (dialog != null ? dialog.name : null) + "_btn_cancel");
                // onCancel runs only when a dialog is set, but onPermissionDialogClosed runs in
                // every case.
                PermissionDialogConfig currentDialog = activity.permissionDialog;
                if (currentDialog != null) {
                    currentDialog.onCancel.invoke();
                }
                activity.onPermissionDialogClosed();
                return EmptyResult.INSTANCE;
            }
            case 1: {
                AtomicReference state = ((DisplayTracker) this.target).state;
                DisplayTracker.State expected;
                // move from PENDING to DISPLAYED, retrying only while the state is still PENDING
                do {
                    expected = DisplayTracker.State.PENDING;
                } while (!state.compareAndSet(expected, DisplayTracker.State.DISPLAYED) && state.get() == expected);
                return EmptyResult.INSTANCE;
            }
            case 2:
                ((PasswordScreenView) this.target).appendDigit(7);
                return EmptyResult.INSTANCE;
            case 3:
                return ServiceProvider.A3((ServicesRegistry) this.target);
            case 4:
                return yads.al4.a((yads.im2) this.target);
            case 5:
                return yads.bx2.m1((yads.bx2) this.target);
            default:
                return yads.fm2.a((yads.fm2) this.target);
        }
    }
}

package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class MultiActionSupplier implements Invokable0 {
    public final int kind;
    public final Object target;

    public MultiActionSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The kind set at construction decides both how target is cast and what runs; any kind
        // above 4 takes the last branch.
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                PendingAction pendingAction = mainActivity.pendingAction;
                // With nothing pending, the dialog is left open.
                if (pendingAction == null) {
                    return UnitResult.INSTANCE;
                }
                // Cleared before the action runs, so a re-entrant call sees null and the action
                // runs only once.
                mainActivity.pendingAction = null;
                mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.disableWidgetDialog, 50L, false);
                pendingAction.invoke();
                return UnitResult.INSTANCE;
            case 1:
                PasswordScreenView passwordScreenView = (PasswordScreenView) this.target;
                int i = PasswordScreenView.DEFAULT_VALUE;
                passwordScreenView.appendDigit(5);
                return UnitResult.INSTANCE;
            case 2:
                return ServiceProvider.R0((ServicesRegistry) this.target);
            case 3:
                return yads.ak5.a((yads.ak5) this.target);
            case 4:
                return yads.bx2.Q0((yads.bx2) this.target);
            default:
                return yads.fm2.b((yads.fm2) this.target);
        }
    }
}

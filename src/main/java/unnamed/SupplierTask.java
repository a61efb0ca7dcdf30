package unnamed;

import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class SupplierTask implements Function0 {
    public final int type;
    public final Object target;

    public SupplierTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                int i = PasswordScreenView.DEFAULT_VALUE;
                ((PasswordScreenView) target).appendDigit(6);
                return Unit.INSTANCE;
            case 1:
                return ServiceProvider.q3((ServicesRegistry) target);
            case 2:
                SqlStatementHolder me = (SqlStatementHolder) target;
                return me.database.compileStatement(me.getSql());
            case 3:
                return yads.bx2.S0((yads.bx2) target);
            default:
                return yads.fm2.i((yads.fm2) target);
        }
    }
}

package unnamed;

import android.content.Context;

import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

/**
 * One supplier type serves several unrelated actions. caseIndex picks the branch and payload is
 * cast to that branch's type, so a mismatched pair throws ClassCastException.
 */
public final class CaseSwitchSupplier implements Function0 {
    public final Object payload;
    public final int caseIndex;


    public CaseSwitchSupplier(Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }


    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                PasswordScreenView passwordScreenView = (PasswordScreenView)this.payload;

                Unit unit = Unit.INSTANCE;
                int defaultValue = PasswordScreenView.DEFAULT_VALUE;
                // Case 0 feeds digit 3 into the password view and returns Unit.
                passwordScreenView.appendDigit(3);
                return unit;
            }
            case 1: return ServiceProvider.D2((ServicesRegistry) this.payload);
            case 2: return yads.bx2.N0((yads.bx2)this.payload);

            default: return yads.rd0.d((Context) this.payload);

        }
    }
}

package unnamed;

import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;

/**
 * Several cases share one callback. caseIndex picks the branch, and payload must have the type
 * that branch casts to, or invoke throws ClassCastException.
 */
public final class DispatchingFunction0 implements Callback {
    public final int caseIndex;
    public final Object payload;

    public DispatchingFunction0(Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        Object obj = this.payload;
        switch (i) {
            // Appends the digit 1 to the password entry.
            case 0 -> {
                PasswordScreenView passwordScreenView = (PasswordScreenView)obj;
                int defaultValue = PasswordScreenView.DEFAULT_VALUE;
                passwordScreenView.appendDigit(1);
                return Unit.INSTANCE;
            }
            case 1 -> {
                yads.bx2 target = (yads.bx2)obj;
                return yads.bx2.K0(target);
            }
            case 2 -> {
                yads.fm2 target = (yads.fm2)obj;
                return yads.fm2.e(target);
            }
            // Every index other than 0, 1 and 2 lands here.
            default -> {
                yads.rd0 target = (yads.rd0)obj;
                return yads.rd0.e(target);
            }
        }
    }
}

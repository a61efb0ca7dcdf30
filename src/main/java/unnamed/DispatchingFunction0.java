/*
 * Turns a payload and a case index into a no-argument callback; case 0 treats the payload as the
 * password screen and appends the digit 1, and any other index throws IllegalArgumentException
 * naming that index.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;

public final class DispatchingFunction0 implements Function0<Unit> {
    public final int caseIndex;
    public final Object payload;

    public DispatchingFunction0(Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public final Unit invoke() {
        int i = this.caseIndex;
        Object obj = this.payload;
        switch (i) {
            case 0 -> {
                PasswordScreenView passwordScreenView = (PasswordScreenView)obj;
                int defaultValue = PasswordScreenView.DEFAULT_VALUE;
                passwordScreenView.appendDigit(1);
                return Unit.INSTANCE;
            }
            default -> throw new IllegalArgumentException("caseIndex " + i);
        }
    }
}

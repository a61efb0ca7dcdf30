/*
 * Kotlin Function0 that, for type code 0, appends digit 6 to a PasswordScreenView target; any
 * other code throws IllegalArgumentException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;

public final class SupplierTask implements Function0<Unit> {
    public final int type;
    public final Object target;

    public SupplierTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (type) {
            case 0:
                int i = PasswordScreenView.DEFAULT_VALUE;
                ((PasswordScreenView) target).appendDigit(6);
                return Unit.INSTANCE;
            default:
                // The message carries the code, so "type 3" points straight at the bad constructor
                // argument.
                throw new IllegalArgumentException("type " + type);
        }
    }
}

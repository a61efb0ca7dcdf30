/*
 * Supplier whose only valid case, 0, appends the digit 3 to the PasswordScreenView held in payload
 * and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;

public final class CaseSwitchSupplier implements Function0<Unit> {
    public final Object payload;
    public final int caseIndex;


    public CaseSwitchSupplier(Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }


    @Override
    public final Unit invoke() {
        switch (this.caseIndex) {
            case 0: {
                // The payload must be a PasswordScreenView, or this cast fails with
                // ClassCastException.
                PasswordScreenView passwordScreenView = (PasswordScreenView)this.payload;

                Unit unit = Unit.INSTANCE;
                int defaultValue = PasswordScreenView.DEFAULT_VALUE;
                passwordScreenView.appendDigit(3);
                return unit;
            }
            // Any other caseIndex is rejected with an IllegalArgumentException that names the
            // index, for example "caseIndex 2".
            default: throw new IllegalArgumentException("caseIndex " + this.caseIndex);

        }
    }
}

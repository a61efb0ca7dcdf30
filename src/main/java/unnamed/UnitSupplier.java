/*
 * Returns Unit.INSTANCE for every kind, so it acts as a no-argument function whose result never
 * depends on kind.
 */
package unnamed;

import kotlin.Unit;

public final class UnitSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public UnitSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

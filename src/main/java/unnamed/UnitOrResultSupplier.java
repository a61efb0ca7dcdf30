/*
 * No-argument function that returns the Unit singleton whatever its kind, since both the case and
 * the fallthrough return it.
 */
package unnamed;

import kotlin.Unit;

/**
 * Kind 0 returns Unit.
 */
public final class UnitOrResultSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public UnitOrResultSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

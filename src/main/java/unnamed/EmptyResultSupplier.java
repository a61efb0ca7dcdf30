/*
 * The kind is read only by the switch in invoke, and each path ends with the same Unit, so
 * invoking has no side effect.
 */
package unnamed;

import kotlin.Unit;

/**
 * Returns Unit for every kind.
 */
public final class EmptyResultSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public EmptyResultSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

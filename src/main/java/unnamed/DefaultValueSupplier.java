/*
 * Kotlin Function0 that returns Unit for every type code, so the code passed at construction never
 * changes the result.
 */
package unnamed;

import kotlin.Unit;

public final class DefaultValueSupplier implements kotlin.jvm.functions.Function0 {
    public final int type;

    public DefaultValueSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

/*
 * No-argument function that stores a kind yet returns Unit for every value, with no other effect.
 */
package unnamed;

import kotlin.Unit;

public final class ServiceCallable implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public ServiceCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns Unit and does no work.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

package unnamed;

import kotlin.Unit;

/**
 * Type 0 expects a Boolean and shows the clean result only on true; null fails unboxing.
 */
public final class ToggleHandler implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final Object target;

    public ToggleHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                TrashFragment fragment = (TrashFragment) this.target;
                if ((Boolean) obj) {
                    fragment.showCleanResult();
                }
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}

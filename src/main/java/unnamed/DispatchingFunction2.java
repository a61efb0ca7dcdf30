/*
 * A one-argument function chosen by variant. Variant 0 null-checks its argument and calls the
 * wrapped NoArgFunction, which ignores the argument. Any other variant passes target and argument
 * to yads.w55.b.
 */
package unnamed;

import yads.bn1;

public final class DispatchingFunction2 implements SingleArgFunction {
    public final int variant;
    public final Object target;

    public DispatchingFunction2(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                NoArgFunction function = (NoArgFunction) target;
                // getClass() rejects a null argument with NullPointerException before the call is
                // made.
                obj.getClass();
                return function.invoke();
            default:
                return yads.w55.b((yads.w55) target, (bn1) obj);
        }
    }
}

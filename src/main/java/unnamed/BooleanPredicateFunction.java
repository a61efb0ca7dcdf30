/*
 * Adapts one of two boolean predicates to Function1: kind 0 calls yads.f11.a, any other kind calls
 * yads.w41.a, and the result is returned boxed.
 */
package unnamed;

public final class BooleanPredicateFunction implements Function1 {
    public final int kind;

    public BooleanPredicateFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean result;
        switch (this.kind) {
            case 0:
                result = yads.f11.a(obj);
                break;
            default:
                result = yads.w41.a(obj);
                break;
        }
        return Boolean.valueOf(result);
    }
}

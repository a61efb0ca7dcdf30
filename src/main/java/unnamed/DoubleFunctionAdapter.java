/*
 * Adapts yads.v10.a to Function2 by casting the first argument to yads.k10 and unboxing the second
 * as a Double.
 */
package unnamed;

public final class DoubleFunctionAdapter implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return yads.v10.a((yads.k10) obj, ((Double) obj2).doubleValue());
    }
}

/*
 * BiFunction that casts both arguments to Comparable and returns the result of an external static
 * helper.
 */
package unnamed;

import java.util.function.BiFunction;

public final class ComparableCombiner implements BiFunction {
    @Override
    public final Object apply(Object u, Object v) {
        return com.mbridge.msdk.config.component.common.express.operator.e.g((Comparable) u, (Comparable) v);
    }
}

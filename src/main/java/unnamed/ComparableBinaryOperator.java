/*
 * BiFunction that casts both arguments to Comparable and passes them to the static operator e.k; a
 * non-Comparable argument throws ClassCastException.
 */
package unnamed;

import java.util.function.BiFunction;

public final class ComparableBinaryOperator implements BiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) {
        return com.mbridge.msdk.config.component.common.express.operator.e.k((Comparable) obj, (Comparable) obj2);
    }
}

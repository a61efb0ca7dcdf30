/*
 * A unary function that returns yads.r41.e applied to its argument.
 */
package unnamed;

public final class ValueMapper implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        return yads.r41.e(obj);
    }
}

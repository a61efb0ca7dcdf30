/*
 * Abstract future base with a zero default state constant and a nested concrete subclass marked as
 * trusted.
 */
package unnamed;

public abstract class AbstractValueFuture<V> extends FluentFutureBase<V> {
    public static final int DEFAULT_STATE;

    public static abstract class ConcreteValueFuture<V> extends AbstractValueFuture<V> implements BaseFuture.Trusted<V> {
    }

    static {
        DEFAULT_STATE = 0;
    }
}

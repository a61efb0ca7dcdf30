/*
 * Memoizes the first value from a wrapped factory, using a volatile fast path and a synchronized
 * second check so that concurrent callers share one created value. of() returns an existing
 * SingleCheckProvider as is instead of wrapping it again.
 */
package unnamed;

public final class SingleCheckProvider<T> implements Provider4<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile InternalProvider factory;
    public volatile Object instance;

    public static Provider4 of(InternalProvider factory) {
        if ((Object) factory instanceof SingleCheckProvider) {
            return factory;
        }
        SingleCheckProvider provider = new SingleCheckProvider<>();
        provider.instance = UNINITIALIZED;
        provider.factory = factory;
        return provider;
    }

    @Override
    public final T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            Object created;
            synchronized (this) {
                created = instance;
                if (created == UNINITIALIZED) {
                    // If the factory throws, instance stays UNINITIALIZED and the factory is kept,
                    // so a later get retries.
                    created = factory.get();
                    // a recursive call may already have stored a value while the factory ran
                    Object current = instance;
                    if (current != UNINITIALIZED && current != created) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + created + ". This is likely due to a circular dependency.");
                    }
                    instance = created;
                    // The factory can be dropped because later calls take the fast path once
                    // instance holds a created value.
                    factory = null;
                }
            }
            return (T) created;
        }
        return (T) result;
    }
}

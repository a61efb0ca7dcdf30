/*
 * Supplier that creates a new DefaultInstance on every get call.
 */
package unnamed;

public final class DefaultFactory implements ValueGetter3 {
    @Override
    public final Object get() {
        return new DefaultInstance();
    }
}

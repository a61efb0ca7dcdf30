/*
 * Returns whatever yads.BackgroundExecutors.get() yields, on every invocation.
 */
package unnamed;

public final class ComputedSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return yads.BackgroundExecutors.get();
    }
}

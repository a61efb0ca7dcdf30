/*
 * Returns whatever yads.ScheduledExecutors.get() yields, on every invocation.
 */
package unnamed;

public final class ResolvedSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return yads.ScheduledExecutors.get();
    }
}

/*
 * Adds one to the shared FailureCounter each time it is invoked with a TrashItem.
 */
package unnamed;

public final class CounterIncrementer implements dq2 {
    public final FailureCounter counter;

    public CounterIncrementer(FailureCounter failureCounter) {
        this.counter = failureCounter;
    }

    @Override
    public final Object invoke(Object obj) {
        ((TrashItem) obj).getClass();
        this.counter.count++;
        return e67.a;
    }
}

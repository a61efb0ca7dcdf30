/*
 * Each call returns a new pair that holds the shared StringSerializer instance twice.
 */
package unnamed;

public final class StateFlowProvider implements Function0 {
    @Override
    public final Object invoke() {
        return new Pair3<>(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
    }

}

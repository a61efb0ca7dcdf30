/*
 * Serves two roles: it is a Long predicate that delegates to yads.xj1.a, and it is a listener
 * consumer whose only effect is casting each listener to AnalyticsListener.
 */
package unnamed;

public final class ConsumerPredicate implements EventDispatcher.ListenerConsumer, yads.z95 {
    @Override
    public boolean a_5(Object obj) {
        // Unboxing makes a null or non-Long argument throw.
        return yads.xj1.a(((Long) obj).longValue());
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}

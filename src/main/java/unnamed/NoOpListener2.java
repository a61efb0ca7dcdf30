/*
 * Casts the listener and only null-checks it through getClass, calling nothing on it.
 */
package unnamed;

public final class NoOpListener2 implements ListenerNotifier.Event {
    @Override
    public final void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        listener.getClass();
    }
}

/*
 * A ListenerGroup.Event that keeps the value passed in and ignores the event info and time. invoke
 * only casts the handler to AnalyticsListener and calls getClass, which throws if the handler is
 * null.
 */
package unnamed;

public final class ValueWrapper extends Object implements ListenerGroup.Event {
    public final Object value;

    public ValueWrapper(AnalyticsListener.EventInfo eventInfo, Object value, long time) {
        this.value = value;
    }

    @Override
    public void invoke(Object handler) {
        ((AnalyticsListener) handler).getClass();
    }
}

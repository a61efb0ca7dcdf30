/*
 * throwIllegalState always throws, with the message str followed by obj and obj2; onEvent only
 * casts its argument to AnalyticsListener, throwing on a wrong type or on null.
 */
package unnamed;

public final class StateChecker implements EventDispatcher.Listener {
    public static void throwIllegalState(Object obj, Object obj2, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    @Override
    public void onEvent(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}

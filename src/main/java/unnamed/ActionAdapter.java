/*
 * Wraps one target object and forwards three callback interfaces to static or instance calls,
 * casting the target and the argument to the types each call needs. A target of the wrong type
 * fails with ClassCastException only when the matching method is invoked.
 */
package unnamed;

public final class ActionAdapter implements
        ListenerCollection.Event,
        com.zmaticoo.sdk.video.exo.util.m,
        yads.i72 {

    public final Object target;

    public ActionAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void a(Object o) {
        com.zmaticoo.sdk.video.exo.b0.c((com.zmaticoo.sdk.video.exo.t1) target, (com.zmaticoo.sdk.video.exo.x1) o);
    }

    @Override
    public Object apply(Object obj) {
        return ((yads.l52) target).a((yads.x35) obj);
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsDispatcher.dispatch((PlaybackAnalyticsListener.EventTime) target, (PlaybackAnalyticsListener) obj);
    }
}

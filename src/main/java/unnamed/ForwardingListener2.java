/*
 * Adapter for two SDK listener interfaces that forwards each callback to one stored delegate. The
 * single-object a expects the delegate to be an analytics.a and passes both to the static d.b. The
 * Map overload expects a hybrid.w, so a delegate of the other type throws ClassCastException on
 * that path.
 */
package unnamed;

import java.util.Map;

public final class ForwardingListener2 implements com.zmaticoo.sdk.video.exo.util.m,
        com.zmaticoo.sdk.flow.components.video.template.hybrid.h {
    public final Object delegate;

    public ForwardingListener2(Object obj) {
        this.delegate = obj;
    }

    @Override
    public void a(Object obj) {
        com.zmaticoo.sdk.video.exo.analytics.d.b((com.zmaticoo.sdk.video.exo.analytics.a) this.delegate,
                (com.zmaticoo.sdk.video.exo.analytics.b) obj);
    }

    @Override
    public void a(Map map) {
        ((com.zmaticoo.sdk.flow.components.video.template.hybrid.w) this.delegate).a(map);
    }
}

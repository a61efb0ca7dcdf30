/*
 * Adapts a stored target to a one-method listener by casting it to com.zmaticoo.sdk.video.exo.b0
 * and forwarding each item, cast to x1, together with its flags.
 */
package unnamed;

public final class DeliveryAdapter implements com.zmaticoo.sdk.video.exo.util.n {

    public final Object target;

    public DeliveryAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void a(Object item, com.zmaticoo.sdk.video.exo.util.j flags) {
        ((com.zmaticoo.sdk.video.exo.b0) target).a((com.zmaticoo.sdk.video.exo.x1) item, flags);
    }
}

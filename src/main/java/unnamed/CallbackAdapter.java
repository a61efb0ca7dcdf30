/*
 * Lets one captured object stand in for three unrelated callback interfaces: each method casts the
 * shared target to the type it expects and passes its arguments on. A call whose cast doesn't fit
 * the target's runtime type fails with ClassCastException.
 */
package unnamed;

import android.location.LocationManager;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

import yads.d24;

// Forwards each callback interface to the captured target.
public final class CallbackAdapter implements yads.d03, FunctionWithThrowable, com.zmaticoo.sdk.base.common.webview.y {
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void a(float f, float f2) {
        ((com.zmaticoo.sdk.flow.components.endcard.t) this.target).a(f, f2);
    }

    @Override
    public Object apply(Object obj) {
        return io.appmetrica.analytics.location.impl.r.b((io.appmetrica.analytics.location.impl.r) this.target,
                (LocationManager) obj);
    }

    @Override
    public void invoke(Object obj) {
        yads.ow1.a((yads.xe3) this.target, (d24) obj);
    }
}

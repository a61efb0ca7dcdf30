/*
 * Runnable that passes its stored target to one of four static calls, picked by opcode. The target
 * must have the type that the chosen branch casts to.
 */
package unnamed;

import com.zmaticoo.sdk.flow.components.IComponent;

public final class DeferredCall3 implements Runnable {
    public final int opcode;
    public final Object target;

    /**
     * The target comes first and the opcode second, which is the reverse of the field order.
     */
    public DeferredCall3(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        Object value = this.target;
        switch (this.opcode) {
            case 0 -> com.applovin.impl.adview.a.t((com.applovin.impl.adview.a) value);
            case 1 -> com.zmaticoo.sdk.flow.f.a((IComponent.ComponentCallback) value);
            case 2 -> com.applovin.impl.j0.j((com.applovin.impl.j0) value);
            // Every opcode other than 0, 1 or 2 lands here.
            default -> com.vungle.ads.internal.presenter.r.e((com.vungle.ads.internal.presenter.r) value);
        }

    }
}

/*
 * A Runnable that casts target to the type selected by kind and hands it on. Kinds 0 and 2 and the
 * default call static helpers with it, while kind 1 calls the component callback on the object
 * itself. A target of the wrong type fails with ClassCastException when run.
 */
package unnamed;

import com.vungle.ads.internal.AnalyticsClient;
import com.zmaticoo.sdk.flow.components.IComponent;

import java.util.Map;

public final class DispatchTask2 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AnalyticsClient.a((com.vungle.ads.internal.executor.j) obj);
                return;
            case 1:
                ((IComponent.ComponentCallback) obj).a();
                return;
            case 2:
                com.kwai.network.a.pp.b((Map) obj);
                return;
            default:
                com.ironsource.sdk.controller.v.c((com.ironsource.sdk.controller.v) obj);
                return;
        }
    }
}

/*
 * Adapts one stored object to two callback interfaces; the type the object must have depends on
 * which method is called.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class ForwardingContinuation implements SuccessContinuation, com.zmaticoo.sdk.flow.components.video.template.hybrid.m {

    public final Object target;

    public ForwardingContinuation(Object obj) {
        this.target = obj;
    }

    /**
     * Here the target must be the hybrid b type; value and text go through unchanged.
     */
    @Override
    public void a(com.zmaticoo.sdk.flow.components.video.template.hybrid.v value, String text) {
        ((com.zmaticoo.sdk.flow.components.video.template.hybrid.b) this.target).a(value, text);
    }

    /**
     * Here the target is treated as a fetch response and the incoming result as a config
     * container, both passed to ConfigFetchHandler.b, whose task is returned.
     */
    @Override
    public Task then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }
}

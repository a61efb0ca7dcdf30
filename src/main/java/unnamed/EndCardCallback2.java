/*
 * An end-card result callback that holds a post-video router together with the flow context, the
 * callback and the JSON parameters given at construction. Each result it receives is passed, along
 * with all four, to the router's a method.
 */
package unnamed;

import com.zmaticoo.sdk.flow.components.IComponent;
import com.zmaticoo.sdk.flow.components.PostVideoRouterComponent;

import org.json.JSONObject;

public final class EndCardCallback2 implements com.zmaticoo.sdk.flow.components.endcard.d {
    public final PostVideoRouterComponent router;
    public final com.zmaticoo.sdk.flow.context.a flowContext;
    public final IComponent.ComponentCallback callback;
    public final JSONObject params;

    public EndCardCallback2(PostVideoRouterComponent postVideoRouterComponent, com.zmaticoo.sdk.flow.context.a aVar,
            com.zmaticoo.sdk.flow.executor.b bVar, JSONObject jSONObject) {
        this.router = postVideoRouterComponent;
        this.flowContext = aVar;
        this.callback = bVar;
        this.params = jSONObject;
    }

    @Override
    public final void a(com.zmaticoo.sdk.flow.components.endcard.b result) {
        this.router.a(this.flowContext, this.callback, this.params, result);
    }
}

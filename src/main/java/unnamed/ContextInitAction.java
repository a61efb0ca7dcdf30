/*
 * Callback that reads the context and feature type from the captured ad-init state and passes
 * them, with the stored binding and placement, to the static AdManager.d.
 */
package unnamed;

import android.content.Context;

public final class ContextInitAction implements Callback {
    public final AdManager owner;
    public final NativeAdBinding scope;
    public final NativeAdPlacement handler;
    public final AdManager.AdInitState state;

    public ContextInitAction(AdManager owner, NativeAdBinding scope, NativeAdPlacement handler, AdManager.AdInitState state) {
        this.owner = owner;
        this.scope = scope;
        this.handler = handler;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        AdManager.AdInitState state = this.state;
        Context context = state.context;
        FeatureType args = state.args;
        // getClass() on owner only forces a null check, so a null owner fails here; the static
        // call below does not use owner.
        owner.getClass();
        AdManager.d(this.scope, this.handler, context, args);
        return Unit.a;
    }
}

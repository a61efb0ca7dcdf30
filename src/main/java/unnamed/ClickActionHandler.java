/*
 * Adapts one stored target to four callback interfaces. Each method casts target to a different
 * type, so only the method that matches the target's actual type runs without a
 * ClassCastException.
 */
package unnamed;

import com.zmaticoo.sdk.flow.components.AdActivity;
import com.zmaticoo.sdk.flow.components.RootBottomInsetsApplier;

public final class ClickActionHandler implements RootBottomInsetsApplier.EnabledGetter, ListenerSet.Event, ExecutionGuard.Executable, com.zmaticoo.sdk.flow.components.endcard.template.a {
    public final Object target;

    public ClickActionHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void a(float f, float f2) {
        com.zmaticoo.sdk.flow.components.endcard.template.i.a((com.zmaticoo.sdk.flow.components.endcard.v) this.target, f, f2);
    }

    @Override
    public Object execute() {
        ((WorkScheduler) this.target).store.cleanUp();
        return null;
    }

    @Override
    public void invoke(Object obj) {
        // Passes the stored state's parameters to the listener given as obj.
        PlaybackState state = (PlaybackState) this.target;
        ((com.google.android.exoplayer2.v.c) obj).w(state.parameters);
    }

    @Override
    public boolean isEnabled() {
        return ((AdActivity) this.target).b();
    }
}

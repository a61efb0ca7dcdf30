/*
 * Adapts one stored target to two callback interfaces. As a listener event it treats the target as
 * a cue list and passes it to onCues. As the other interface it passes the target, cast to
 * Runnable, with the flag and both values to a static helper.
 */
package unnamed;

import java.util.List;

public final class CueListenerBinding implements ListenerNotifier.Event, com.applovin.impl.x4.b {
    public final Object target;

    public CueListenerBinding(Object target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object obj) {
        // The target must be a List when this object is used as an event, otherwise this cast
        // throws ClassCastException.
        List cues = (List) this.target;
        ((com.google.android.exoplayer2.v.c) obj).onCues(cues);
    }

    @Override
    public final void a(boolean flag, Object first, Object second) {
        com.applovin.impl.x4.c((Runnable) this.target, flag, first, second);
    }
}

/*
 * Adapts one stored object to two callback roles. invoke sends the object, as a list of cues, to a
 * Player.Listener. onIterationFinished hands it, cast to yads.rw1, the event pair.
 */
package unnamed;

import androidx.media3.common.Player;

import java.util.List;

import yads.d24;

public final class CuesListenerAdapter implements ListenerSet.ListenerConsumer, yads.e03 {
    public final Object target;

    /**
     * Each instance serves only one role, because each role casts the target to a different type.
     */
    public CuesListenerAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void onIterationFinished(Object obj, yads.s42 s42Var) {
        ((yads.rw1) this.target).a((d24) obj, s42Var);
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onCues((List) this.target);
    }
}

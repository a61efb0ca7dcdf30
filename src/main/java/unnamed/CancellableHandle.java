/*
 * Holds one object that serves two callbacks: cancel passes it, cast to ScheduledFuture, to a
 * static helper, and invoke passes it, cast to TrackSelectionParams, to the received listener.
 */
package unnamed;

import com.ironsource.Ff;
import com.ironsource.J5;

import java.util.concurrent.ScheduledFuture;

public final class CancellableHandle implements ListenerRegistry.Event, Ff.a {
    public final Object future;

    public CancellableHandle(Object obj) {
        this.future = obj;
    }

    @Override
    public void cancel() {
        J5.b((ScheduledFuture) this.future);
    }

    @Override
    public void invoke(Object obj) {
        TrackSelectionParams params = (TrackSelectionParams) this.future;
        ((com.google.android.exoplayer2.v.c) obj).l(params);
    }
}

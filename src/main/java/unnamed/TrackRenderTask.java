/*
 * A one-argument function that binds a state, track list, config and cache key. It forwards them
 * with the integer it receives to yads.rf1.a and returns that result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import yads.pf1;
import yads.vf1;

public final class TrackRenderTask implements Function1 {
    public final vf1 state;
    public final List tracks;
    public final pf1 config;
    public final yads.dt cacheKey;

    public TrackRenderTask(vf1 state, ArrayList arrayList, pf1 config, yads.dt cacheKey) {
        this.state = state;
        this.tracks = arrayList;
        this.config = config;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object invoke(Object value) {
        // A null argument throws NullPointerException on unboxing, and a non-Integer throws
        // ClassCastException.
        int intValue = (int) value;
        return yads.rf1.a(state, tracks, config, cacheKey, intValue);
    }
}

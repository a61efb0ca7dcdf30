/*
 * Wraps another media Timeline and passes each overridden query straight to it with the same
 * arguments. The final methods always answer exactly as the wrapped timeline does. Subclasses may
 * replace only the non-final b, f, l and m, which cover the object-keyed index lookup, period and
 * window filling, and the per-index object.
 */
package unnamed;

import androidx.media3.common.Timeline;

public abstract class ForwardingTimeline extends Timeline {
    /**
     * Set once by the constructor; every delegated call goes through it, so it must not be null
     * when queried.
     */
    public final Timeline wrapped;

    public ForwardingTimeline(Timeline timeline) {
        this.wrapped = timeline;
    }

    @Override
    public final int a(boolean zs) {
        return this.wrapped.a(zs);
    }

    @Override
    public int b(Object obj) {
        return this.wrapped.b(obj);
    }

    @Override
    public final int c(boolean zs) {
        return this.wrapped.c(zs);
    }

    @Override
    public final int e(int i, int i2, boolean zs) {
        return this.wrapped.e(i, i2, zs);
    }

    @Override
    public Timeline.Period f(int i, Timeline.Period period, boolean zs) {
        return this.wrapped.f(i, period, zs);
    }

    @Override
    public final int h() {
        return this.wrapped.h();
    }

    @Override
    public final int k(int i, int i2) {
        return this.wrapped.k(i, i2);
    }

    @Override
    public Object l(int i) {
        return this.wrapped.l(i);
    }

    @Override
    public Timeline.Window m(int i, Timeline.Window window, long j) {
        return this.wrapped.m(i, window, j);
    }

    @Override
    public final int o() {
        return this.wrapped.o();
    }
}

/*
 * Immutable snapshot of player state whose @CheckResult methods each return a new copy with some
 * fields replaced, so callers must keep the returned object. Only the four volatile fields change
 * after construction, and r and s pair a position with the elapsedRealtime at which it was set.
 * i() extrapolates from that pair while j() holds, and a() stores the estimate into a fresh copy.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.List;

public final class u05 {
    /**
     * Placeholder id built on a new Object; h() uses it for both b and k.
     */
    public static final androidx.media3.exoplayer.source.h.b t = new androidx.media3.exoplayer.source.h.b(new Object());
    public final androidx.media3.common.q a;
    public final androidx.media3.exoplayer.source.h.b b;
    public final long c;
    public final long d;
    public final int e;
    @Nullable
    public final ExoPlaybackException f;
    public final boolean g;
    public final TrackGroupArray2 h;
    public final dv6 i;
    public final List<Metadata> j;
    public final androidx.media3.exoplayer.source.h.b k;
    public final boolean l;
    public final int m;
    public final androidx.media3.common.m n;
    public volatile long p;
    public volatile long q;
    public volatile long r;
    public volatile long s;
    public final boolean o;

    public u05(androidx.media3.common.q a, androidx.media3.exoplayer.source.h.b b, long c, long d, int e, @Nullable ExoPlaybackException f, boolean g, TrackGroupArray2 h, dv6 i, List<Metadata> j, androidx.media3.exoplayer.source.h.b k, boolean l, int m, androidx.media3.common.m n, long p, long q, long r, long s, boolean o) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.o = o;
    }

    public static u05 h(dv6 selection) {
        androidx.media3.exoplayer.source.h.b emptyId = t;
        // Initial state: the list and the track groups are empty and all four volatile positions
        // start at 0.
        return new u05(androidx.media3.common.q.b, emptyId, -9223372036854775807L, 0L, 1, null, false, TrackGroupArray2.EMPTY, selection, com.google.common.collect.l.f, emptyId, false, 0, androidx.media3.common.m.e, 0L, 0L, 0L, 0L, false);
    }

    @CheckResult
    public final u05 a() {
        // Stores i() as the new r and the current clock as s, so a later i() extrapolates from now
        // rather than from the older update.
        return new u05(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.p, this.q, i(), SystemClock.elapsedRealtime(), this.o);
    }

    @CheckResult
    public final u05 b(androidx.media3.exoplayer.source.h.b loadingId) {
        return new u05(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, loadingId, this.l, this.m, this.n, this.p, this.q, this.r, this.s, this.o);
    }

    @CheckResult
    public final u05 c(androidx.media3.exoplayer.source.h.b periodId, long position, long c, long d, long q, TrackGroupArray2 groups, dv6 selection, List<Metadata> list) {
        // Sets r to position and s to now. The loading id k, the flags, the error and the timeline
        // carry over.
        return new u05(this.a, periodId, c, d, this.e, this.f, this.g, groups, selection, list, this.k, this.l, this.m, this.n, this.p, q, position, SystemClock.elapsedRealtime(), this.o);
    }

    @CheckResult
    public final u05 d(int m, boolean l) {
        return new u05(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, l, m, this.n, this.p, this.q, this.r, this.s, this.o);
    }

    @CheckResult
    public final u05 e(@Nullable ExoPlaybackException error) {
        return new u05(this.a, this.b, this.c, this.d, this.e, error, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.p, this.q, this.r, this.s, this.o);
    }

    @CheckResult
    public final u05 f(int e) {
        return new u05(this.a, this.b, this.c, this.d, e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.p, this.q, this.r, this.s, this.o);
    }

    @CheckResult
    public final u05 g(androidx.media3.common.q a) {
        return new u05(a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.p, this.q, this.r, this.s, this.o);
    }

    public final long i() {
        // When j() is false, the stored position is returned unchanged.
        if (!j()) {
            return this.r;
        }
        long updateTime;
        long position;
        // Re-read until both values come from the same update.
        do {
            updateTime = this.s;
            position = this.r;
        } while (updateTime != this.s);
        // For example, if r was set 200 ms ago, 200 * n.b is added to w87.I(r), and the sum is
        // converted back with w87.A.
        long elapsed = SystemClock.elapsedRealtime() - updateTime;
        return w87.A(w87.I(position) + (long) (elapsed * n.b));
    }

    public final boolean j() {
        // All three must hold together: e is 3, l is true and m is 0.
        return e == 3 && l && m == 0;
    }
}

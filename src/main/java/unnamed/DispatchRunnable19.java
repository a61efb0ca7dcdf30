/*
 * Runnable that holds four untyped values and a kind, then casts them on run for one of two calls.
 * Kind 0 reports a completed load to a media3 source owner, using the a and b fields of a holder.
 * Any other kind calls b on a yads.a83 with the other three values. Every value is fixed at
 * construction, whenever the runnable later executes.
 */
package unnamed;

public final class DispatchRunnable19 implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    @Override
    public final void run() {
        int k = this.kind;
        Object last = this.fourth;
        Object latest = this.third;
        Object earlier = this.second;
        Object target = this.first;
        // The casts only hold if the constructor arguments fit the kind. A mismatch throws
        // ClassCastException when run, not when built.
        switch (k) {
            case 0: {
                androidx.media3.exoplayer.source.i.a holder = (androidx.media3.exoplayer.source.i.a) target;
                androidx.media3.exoplayer.source.i owner = (androidx.media3.exoplayer.source.i) earlier;
                // holder.a and holder.b are read at run time, so changes made to the holder before
                // execution are seen.
                owner.onLoadCompleted(holder.a, holder.b, (LoadEventData) latest, (MediaLoadInfo) last);
                return;
            }
            default:
                ((yads.a83) target).b((yads.b83) earlier, (yads.m03) latest, (yads.h73) last);
                return;
        }
    }

    public DispatchRunnable19(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}

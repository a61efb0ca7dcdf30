/*
 * Runs one of three calls on the stored object, chosen by kind: Va.j for 0, yads.g84.c for 1,
 * notifyDataSetChanged for any other value.
 */
package unnamed;

import com.ironsource.Va;

public final class DeferredRunnable2 implements Runnable {
    public final int kind;
    public final Object x;

    /**
     * The object must have the type that kind selects, or run throws ClassCastException.
     */
    public DeferredRunnable2(Object x, int tag) {
        this.kind = tag;
        this.x = x;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Va.j((Va) this.x);
                return;
            }
            case 1:
                yads.g84.c((yads.g84) this.x);
                return;
            default:
                ((com.applovin.impl.s3) this.x).notifyDataSetChanged();
        }
    }
}

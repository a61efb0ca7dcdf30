/*
 * Holds a kind and two e24 values for a later callback; invoke casts each result to d24 and passes
 * it, together with them, to rw1.a.
 */
package unnamed;

import yads.d24;

public final class BoundConsumer implements yads.d03 {
    public final int kind;
    public final yads.e24 source;
    public final yads.e24 target;

    public BoundConsumer(yads.e24 source, yads.e24 target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void invoke(Object result) {
        yads.e24 target = this.target;
        // A result of any other type throws ClassCastException here.
        d24 event = (d24) result;
        yads.rw1.a(kind, source, target, event);
    }
}

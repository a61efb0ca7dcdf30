/*
 * Predicate chosen by kind: kind 0 tests a Long and any other kind tests a Double, each through a
 * yads helper, so the input must be that boxed type.
 */
package unnamed;

public final class NumberPredicate implements yads.z95 {
    public final int kind;

    public NumberPredicate(int i) {
        this.kind = i;
    }

    @Override
    public final boolean a_5(Object p0) {
        switch (this.kind) {
            case 0:
                return yads.o01.a(((Long) p0).longValue());
            default:
                return yads.vb1.a(((Double) p0).doubleValue());
        }
    }
}

/*
 * Tests a Long with yads.ml1.f when kind is 0, or with yads.wp0.a for any other kind.
 */
package unnamed;

public final class LongPredicate implements yads.z95 {
    public final int kind;

    public LongPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean a_5(Object obj) {
        switch (this.kind) {
            case 0:
                return yads.ml1.f((Long) obj);
            default:
                // Unboxing here throws on a null Long, while kind 0 hands the boxed value on as
                // is.
                Long l = (Long) obj;
                long longValue = l.longValue();
                return yads.wp0.a(longValue);
        }
    }
}

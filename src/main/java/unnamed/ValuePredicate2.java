/*
 * A predicate whose test depends on kind: 0 unboxes a Long for yads.d71.f, and any other value
 * passes the argument as a Double to yads.fb1.b.
 */
package unnamed;

public final class ValuePredicate2 implements yads.z95 {
    public final int kind;

    public ValuePredicate2(int i) {
        this.kind = i;
    }

    @Override
    public final boolean a_5(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing makes a null argument throw NullPointerException.
                return yads.d71.f(((Long) obj).longValue());
            default:
                return yads.fb1.b((Double) obj);
        }
    }
}

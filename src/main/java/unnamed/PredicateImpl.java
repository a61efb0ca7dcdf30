/*
 * Casts its argument to Long and returns yads.a01.a applied to it.
 */
package unnamed;

public final class PredicateImpl implements yads.z95 {
    @Override
    public final boolean a_5(Object value) {
        return yads.a01.a((Long) value);
    }
}

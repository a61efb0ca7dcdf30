/*
 * Predicate that casts its argument to Double and returns the result of a static check on it.
 */
package unnamed;

public final class DoublePredicate implements yads.z95 {
    @Override
    public final boolean a_5(Object o) {
        return yads.ne1.a((Double) o);
    }
}

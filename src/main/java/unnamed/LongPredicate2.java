/*
 * Predicate that tests a Long item by passing its value to yads.ml1.c.
 */
package unnamed;

public final class LongPredicate2 implements yads.z95 {

    @Override
    public final boolean a_5(Object item) {

        return yads.ml1.c(((Long)item).longValue());
    }
}

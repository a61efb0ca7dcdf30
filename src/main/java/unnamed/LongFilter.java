/*
 * Predicate that casts its argument to Long and passes it to yads.mx0.b.
 */
package unnamed;

public final class LongFilter implements yads.z95 {
    @Override
    public final boolean a_5(Object obj) {
        return yads.mx0.b((Long) obj);
    }
}

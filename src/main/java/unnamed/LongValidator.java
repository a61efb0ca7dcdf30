/*
 * Tests a Long by passing it to yads.vp1.b; any other type fails the cast.
 */
package unnamed;

public final class LongValidator implements yads.z95 {
    @Override
    public final boolean a_5(Object obj) {
        return yads.vp1.b((Long) obj);
    }
}

/*
 * Function that casts its argument and returns the result of a static mapping call.
 */
package unnamed;

public final class ResultMapper2 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return yads.xj4.a((yads.z84) obj);
    }
}

/*
 * Passes its argument unchanged to ml1.d and returns that result.
 */
package unnamed;

public final class SingleArgForwarder implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return yads.ml1.d(obj);
    }
}

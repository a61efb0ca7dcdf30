/*
 * Casts the argument to OptionsBuilder and returns what nx2.a gives back.
 */
package unnamed;

public final class DelegatingUnaryFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return yads.nx2.a((OptionsBuilder)obj);
    }
}

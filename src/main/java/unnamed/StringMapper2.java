/*
 * Casts its argument to String, passes it to yads.mu0.a and returns that result; a non-String
 * argument throws ClassCastException.
 */
package unnamed;

public final class StringMapper2 implements SingleArgFunction {
    @Override
    public final Object invoke(Object obj) {
        return yads.mu0.a((String) obj);
    }
}

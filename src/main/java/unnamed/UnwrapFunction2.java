/*
 * Passes its argument unchanged to yads.o11.a and returns that result.
 */
package unnamed;

public final class UnwrapFunction2 implements SingleArgFunction {
    @Override
    public final Object invoke(Object obj) {
        return yads.o11.a(obj);
    }
}

/*
 * No-argument function that returns the result of yads.gm2.b() on every call.
 */
package unnamed;

public final class SingletonSupplier implements NoArgFunction {
    @Override
    public final Object invoke() {
        return yads.gm2.b();
    }
}

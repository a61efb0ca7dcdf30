/*
 * Two-argument function that casts its inputs to an exception and a no-argument block and passes
 * them, with the captured scope, to a static helper.
 */
package unnamed;

public final class ErrorHandlerInvoker implements Function2 {
    public final yads.ou1 scope;

    public ErrorHandlerInvoker(yads.ou1 scope) {
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Exception exception = (Exception) obj;
        Function0 block = (Function0) obj2;
        return yads.t61.a(this.scope, exception, block);
    }
}

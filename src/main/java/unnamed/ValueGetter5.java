/*
 * Implements get by passing the argument to a static method and returning its result unchanged.
 */
package unnamed;

public final class ValueGetter5 implements com.kwai.network.a.bj.c {
    @Override
    public final Object get(Object obj) {
        return com.kwai.network.a.mp.g(obj);
    }
}

/*
 * Forwards get to the static mp.f and returns its result unchanged.
 */
package unnamed;

public final class ValueGetter4 implements com.kwai.network.a.bj.c {
    @Override
    public final Object get(Object obj) {
        return com.kwai.network.a.mp.f(obj);
    }
}
